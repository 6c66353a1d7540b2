/*
 * Returns production URL templates for tax payments entered by fields, plus the token endpoint
 * shared with the other payment classes. Creation and list-all use one collection template.
 * Confirmation and single lookup use one item template.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.TaxPayURLInterface;

/**
 * Tax payments by fields under workspace {0}. Confirm and single lookup carry the payment as
 * {1}.
 */
public class TaxPayURLProdImpl implements TaxPayURLInterface {

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

    @Override
    public String getCreationTaxPay() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments";
    }

    @Override
    public String getConfirmTaxPay() {
        // Identical to getTaxPayList, so the template alone does not separate confirming a payment
        // from reading it.
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments/{1}";
    }

    @Override
    public String getTaxPayListAll() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments";
    }

    @Override
    public String getTaxPayList() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/taxes_by_fields_payments/{1}";
    }
}
