/*
 * Returns fixed production URL templates for barcode payments inside a workspace, plus the shared
 * token endpoint. Every payment path starts from workspace {0}. Creation and list-all share one
 * collection template. Confirm and single lookup share another template, which adds the payment as
 * {1}, so the template alone does not tell those two calls apart.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.AgreementURLInterface;

public class AgreementsURLProdImpl implements AgreementURLInterface {

    @Override
    public String getCreationUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments";
    }

    @Override
    public String getConfirmUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments/{1}";
    }

    @Override
    public String getListAllUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments";
    }

    @Override
    public String getListUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments/{1}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

}
