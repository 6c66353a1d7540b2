/*
 * Returns production URL templates for the Pix charge API, which sits on its own host, apart from
 * the other classes in this package. Immediate charges use the cob path and due-dated charges the
 * cobv path, each keyed by {0}. Single webhooks are keyed by {0} too, while webhook list-all and
 * Pix list-all take no placeholder. Returns need two placeholders, and the token URL differs from
 * the one the other classes use.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.PixURLInterface;

public class PixURLProdImpl implements PixURLInterface {

    /**
     * The three Now methods return one template and the three Due methods another, so only the
     * caller's request distinguishes them within each.
     */
    @Override
    public String getCreationPixNow() {
        return "https://trust-pix.santander.com.br/api/v1/cob/{0}";
    }

    @Override
    public String getDeletePixNow() {
        return "https://trust-pix.santander.com.br/api/v1/cob/{0}";
    }

    @Override
    public String getListPixNow() {
        return "https://trust-pix.santander.com.br/api/v1/cob/{0}";
    }

    @Override
    public String getCreationPixDue() {
        return "https://trust-pix.santander.com.br/api/v1/cobv/{0}";
    }

    @Override
    public String getDeletePixDue() {
        return "https://trust-pix.santander.com.br/api/v1/cobv/{0}";
    }

    @Override
    public String getListPixDue() {
        return "https://trust-pix.santander.com.br/api/v1/cobv/{0}";
    }

    @Override
    public String getCreationWebhook() {
        return "https://trust-pix.santander.com.br/api/v1/webhook/{0}";
    }

    @Override
    public String getDeletePixWebhook() {
        return "https://trust-pix.santander.com.br/api/v1/webhook/{0}";
    }

    @Override
    public String getPixWebhookListAll() {
        // Takes no placeholder, unlike the other webhook templates, so the caller supplies no key
        // for this list.
        return "https://trust-pix.santander.com.br/api/v1/webhook";
    }

    @Override
    public String getPixWebhookList() {
        return "https://trust-pix.santander.com.br/api/v1/webhook/{0}";
    }

    @Override
    public String getPixListAll() {
        return "https://trust-pix.santander.com.br/api/v1/pix";
    }

    @Override
    public String getAuthUrl() {
        // The token endpoint carries grant_type=client_credentials in its query string, the OAuth
        // 2.0 client credentials grant, so callers need not add it.
        return "https://trust-pix.santander.com.br/oauth/token?grant_type=client_credentials";
    }

    @Override
    public String getAskReturn() {
        // Two placeholders: {0} fills the pix segment and {1} the devolucao segment.
        // getListAskReturn returns the identical template.
        return "https://trust-pix.santander.com.br/api/v1/pix/{0}/devolucao/{1}";
    }

    @Override
    public String getListAskReturn() {
        return "https://trust-pix.santander.com.br/api/v1/pix/{0}/devolucao/{1}";
    }
}
