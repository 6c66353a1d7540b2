/*
 * Returns sandbox URLs for pix_payments under a workspace, plus the token URL. {0} always fills
 * the segment after workspaces, and {1} fills the payment segment.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.PixPayURLInterface;

public class PixPayURLHomoImpl implements PixPayURLInterface {
    /**
     * Creation and list-all share the collection URL and need only {0}.
     */
    @Override
    public String getCreationPixPay() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments";
    }

    /**
     * Confirm and single list share the item URL and need both {0} and {1}.
     */
    @Override
    public String getConfirmPixPay() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments/{1}";
    }

    @Override
    public String getPixPayListAll() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments";
    }

    @Override
    public String getPixPayList() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments/{1}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
