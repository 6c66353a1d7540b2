/*
 * Returns sandbox URLs for Pix charges on cob paths (the PixNow methods) and cobv paths (the
 * PixDue methods), for webhooks, for listing pix, and for devolucao requests, plus a token URL.
 * Creation, webhook, pix-list and token URLs use one host with a sandbox path segment. Delete,
 * list and devolucao URLs use another host without that segment.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.PixURLInterface;

public class PixURLHomoImpl implements PixURLInterface {
    @Override
    public String getCreationPixNow() {
        // Creating a cob charge goes to a different host than deleting or listing it, so changing
        // one host here does not change the others.
        return "https://pix.santander.com.br/api/v1/sandbox/cob/{0}";
    }

    @Override
    public String getDeletePixNow() {
        return  "https://trust-pix-h.santander.com.br/api/v1/cob/{0}";
    }

    @Override
    public String getListPixNow() {
        return "https://trust-pix-h.santander.com.br/api/v1/cob/{0}";
    }

    @Override
    public String getCreationPixDue() {
        return "https://pix.santander.com.br/api/v1/sandbox/cobv/{0}";
    }

    @Override
    public String getDeletePixDue() {
        return "https://trust-pix-h.santander.com.br/api/v1/cobv/{0}";
    }

    @Override
    public String getListPixDue() {        
        return "https://trust-pix-h.santander.com.br/api/v1/cobv/{0}";
    }

    /**
     * Creation, deletion and single lookup of a webhook share one URL with {0}; list-all drops
     * that segment.
     */
    @Override
    public String getCreationWebhook() {
        return "https://pix.santander.com.br/api/v1/sandbox/webhook/{0}";
    }

    @Override
    public String getDeletePixWebhook() {
        return "https://pix.santander.com.br/api/v1/sandbox/webhook/{0}";
    }

    @Override
    public String getPixWebhookListAll() {
        return "https://pix.santander.com.br/api/v1/sandbox/webhook";
    }

    @Override
    public String getPixWebhookList() {
        return "https://pix.santander.com.br/api/v1/sandbox/webhook/{0}";
    }

    @Override
    public String getPixListAll() {
        return "https://pix.santander.com.br/api/v1/sandbox/pix";
    }

    /**
     * The query string is already in this URL, so a caller adding parameters must join them with
     * &; another ? would create a second separator.
     */
    @Override
    public String getAuthUrl() {
        return "https://pix.santander.com.br/sandbox/oauth/token?grant_type=client_credentials";
    }

    /**
     * Both devolucao methods return the same URL: {0} fills the segment after pix and {1} the
     * segment after devolucao.
     */
    @Override
    public String getAskReturn() {
        return "https://trust-pix-h.santander.com.br/api/v1/pix/{0}/devolucao/{1}";
    }

    @Override
    public String getListAskReturn() {
        return "https://trust-pix-h.santander.com.br/api/v1/pix/{0}/devolucao/{1}";
    }
}
