/*
 * Returns sandbox URLs for workspaces under management_payments_partners, plus the token URL.
 * SantanderHomoURL stores this object in workspacePayURL. The other payment classes build their
 * paths under these workspaces.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.WorkspacePayURLInterface;

public class WorkspacePayURLHomoImpl implements WorkspacePayURLInterface {

    /**
     * Creation and list-all use the bare collection URL with no placeholder.
     */
    @Override
    public String getCreationUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces";
    }

    /**
     * Update, delete and single list share one item URL, where {0} fills the workspace segment.
     */
    @Override
    public String getUpdateUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}";
    }

    @Override
    public String getDeleteUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}";
    }

    @Override
    public String getListAllUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces";
    }

    @Override
    public String getListUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
