/*
 * Returns production URL templates for workspaces in the billing collection API, a different base
 * path from the payment-partner workspaces in WorkspacePayURLProdImpl. The templates in
 * BillingSlipURLProdImpl hang off these workspaces as workspaces/{0}. Update, delete and single
 * lookup share one item template keyed by {0}, and creation and list-all share the bare
 * collection.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.WorkspaceURLInterface;

public class WorkspaceURLProdImpl implements WorkspaceURLInterface {

    @Override
    public String getWorkspaceCreation() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces";
    }

    @Override
    public String getWorkspaceUpdate() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces/{0}";
    }

    @Override
    public String getWorkspaceDelete() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces/{0}";
    }

    @Override
    public String getWorkspaceListAll() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces";
    }

    @Override
    public String getWorkspaceList() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces/{0}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

}
