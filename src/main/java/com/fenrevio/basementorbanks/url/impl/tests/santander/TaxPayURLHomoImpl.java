/*
 * Returns sandbox URLs for taxes_by_fields_payments under a workspace, plus the token URL. Every
 * payment URL needs {0} for the segment after workspaces, and item URLs add {1}.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.TaxPayURLInterface;

public class TaxPayURLHomoImpl implements TaxPayURLInterface {
    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }

    /**
     * Creation and list-all return the same collection URL, filled with {0} only.
     */
    @Override
    public String getCreationTaxPay() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments";
    }

    /**
     * Confirm and single list share the item URL, so any change must be made to both strings.
     */
    @Override
    public String getConfirmTaxPay() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments/{1}";
    }

    @Override
    public String getTaxPayListAll() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments";
    }

    @Override
    public String getTaxPayList() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments/{1}";
    }
}
