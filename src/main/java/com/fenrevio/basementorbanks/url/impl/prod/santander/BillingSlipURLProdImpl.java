/*
 * Returns fixed production URL templates for billing slips under workspace {0}, plus the token
 * endpoint. Creation, update and list-all return the same collection template, so the string alone
 * does not tell those requests apart. Single lookup adds the slip as {1}.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.BillingSlipURLInterface;

public class BillingSlipURLProdImpl implements BillingSlipURLInterface {

    @Override
    public String getCreationBillingSlip() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips";
    }

    @Override
    public String getUpdateBillingSlip() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips";
    }

    @Override
    public String getBillingSlipListAll() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips";
    }

    @Override
    public String getBillingSlipList() {
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/workspaces/{0}/bank_slips/{1}";
    }

    @Override
    public String getPDFSlip() {
        // Unlike the other slip paths, this one is keyed by bill {0} on the bills collection, not
        // by workspace.
        return "https://trust-open.api.santander.com.br/collection_bill_management/v2/bills/{0}/bank_slips";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }
}
