/*
 * Returns production URL templates for managing payment workspaces, plus the shared token
 * endpoint. These are the workspace paths that the other payment-partner templates build on:
 * theirs begin with workspaces/{0}, the same workspace segment addressed here by update, delete
 * and single lookup.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.WorkspacePayURLInterface;

public class WorkspacePayURLProdImpl implements WorkspacePayURLInterface {

    @Override
    public String getCreationUrl() {
        // Takes no placeholder: creation and list-all both target the bare collection.
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces";
    }

    @Override
    public String getUpdateUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}";
    }

    @Override
    public String getDeleteUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}";
    }

    @Override
    public String getListAllUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces";
    }

    @Override
    public String getListUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

}
