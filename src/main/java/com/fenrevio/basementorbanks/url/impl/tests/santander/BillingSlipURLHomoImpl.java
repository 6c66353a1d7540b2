/*
 * Returns sandbox URLs for bank_slips kept under a workspace, a PDF URL on a separate host, and
 * the token URL. The workspace methods put {0} in the segment after workspaces.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.BillingSlipURLInterface;

public class BillingSlipURLHomoImpl implements BillingSlipURLInterface {
    /**
     * Creation, update and list-all all return the same collection URL with only {0} to fill.
     */
    @Override
    public String getCreationBillingSlip() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips";
    }

    @Override
    public String getUpdateBillingSlip() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips";
    }

    @Override
    public String getBillingSlipListAll() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips";
    }

    /**
     * A single slip adds {1} after bank_slips, so two values are needed.
     */
    @Override
    public String getBillingSlipList() {
        return "https://trust-sandbox.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips/{1}";
    }

    /**
     * This URL uses a different host and keys {0} under bills rather than workspaces, so its {0}
     * fills a different segment than in the other methods.
     */
    @Override
    public String getPDFSlip() {
        return "https://trust-open-h.api.santander.com.br/collection_bill_management/v2/bills/{0}/bank_slips";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
