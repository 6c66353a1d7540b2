/*
 * Returns production URL templates for paying bank slips from workspace {0}, and the common token
 * endpoint. Creation and list-all address the bank_slip_payments collection. Confirmation and
 * single lookup address one payment as {1}, and those two methods return identical strings.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.SlipPayURLInterface;

public class SlipPayURLProdImpl implements SlipPayURLInterface {

    @Override
    public String getCreationUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments";
    }

    @Override
    public String getConfirmUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments/{1}";
    }

    @Override
    public String getListAllUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments/";
    }

    @Override
    public String getListUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments/{1}";
    }

    @Override
    public String getAuthUrl() {
        // Same token URL as every other class in this package that uses the trust-open host.
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

}
