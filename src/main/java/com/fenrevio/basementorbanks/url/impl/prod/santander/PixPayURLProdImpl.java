/*
 * Returns production URL templates for Pix payments made from workspace {0}, plus the common token
 * endpoint. Creation and list-all share the collection template. Confirmation and single lookup
 * share the item template, with the payment as {1}. Nothing here fills the placeholders; the class
 * only hands out the strings.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.PixPayURLInterface;

public class PixPayURLProdImpl implements PixPayURLInterface {

    @Override
    public String getCreationPixPay() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments";
    }

    @Override
    public String getConfirmPixPay() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments/{1}";
    }

    @Override
    public String getPixPayListAll() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments";
    }

    @Override
    public String getPixPayList() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/pix_payments/{1}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

}
