/*
 * Returns sandbox URLs for workspaces under collection_bill_management, plus the token URL.
 * SantanderHomoURL stores this object in workspaceURL. The payments-side workspace URLs live in
 * WorkspacePayURLHomoImpl.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.WorkspaceURLInterface;

public class WorkspaceBillingURLHomoImpl implements WorkspaceURLInterface {
    /**
     * Creation and list-all use the bare collection URL with no placeholder.
     */
    @Override
    public String getWorkspaceCreation() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces";
    }

    /**
     * Update, delete and single list all return the same item URL, where {0} fills the workspace
     * segment.
     */
    @Override
    public String getWorkspaceUpdate() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces/{0}";
    }

    @Override
    public String getWorkspaceDelete() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces/{0}";
    }

    @Override
    public String getWorkspaceListAll() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces";
    }

    @Override
    public String getWorkspaceList() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces/{0}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
