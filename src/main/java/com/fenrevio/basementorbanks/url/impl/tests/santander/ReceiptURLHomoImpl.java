/*
 * Returns sandbox URLs for payment_receipts and their file_requests, plus the token URL. Listing
 * receipts needs no placeholder. The file_requests URLs are keyed by a receipt segment {0}, and a
 * single file request adds {1}.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.ReceiptURLInterface;

public class ReceiptURLHomoImpl implements ReceiptURLInterface {
    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }

    @Override
    public String getListAllUrl() {
        // This URL has no placeholder and can be used as returned.
        return "https://trust-sandbox.api.santander.com.br/consult_payment_receipts/v1/payment_receipts";
    }

    /**
     * Creating a file request and listing all requests for a receipt share this URL, so both need
     * only {0}.
     */
    @Override
    public String getCreateReceiptUrl() {
        return "https://trust-sandbox.api.santander.com.br/consult_payment_receipts/v1/payment_receipts/{0}/file_requests";
    }

    /**
     * Download needs both {0} for the receipt segment and {1} for the file request segment.
     */
    @Override
    public String getDownloadReceiptUrl() {
        return "https://trust-sandbox.api.santander.com.br/consult_payment_receipts/v1/payment_receipts/{0}/file_requests/{1}";
    }

    @Override
    public String getListAllRequestUrl() {
        return "https://trust-sandbox.api.santander.com.br/consult_payment_receipts/v1/payment_receipts/{0}/file_requests";
    }
}
