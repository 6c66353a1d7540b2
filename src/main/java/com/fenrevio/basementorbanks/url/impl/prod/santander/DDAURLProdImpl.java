/*
 * Returns the production template for listing available bank slips in workspace {0}, and the token
 * endpoint that the other payment-partner classes share.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.DDAURLInterface;

public class DDAURLProdImpl implements DDAURLInterface {

    @Override
    public String getDdaUrl() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/available_bank_slips";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }
}
