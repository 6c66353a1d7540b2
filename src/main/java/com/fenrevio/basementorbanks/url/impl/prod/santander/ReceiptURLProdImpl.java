/*
 * Returns production URL templates for payment receipts, plus the shared token endpoint. The paths
 * nest. The receipt collection takes no placeholder, file requests sit under receipt {0}, and one
 * file request is addressed as {1} beneath that receipt.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.ReceiptURLInterface;

public class ReceiptURLProdImpl implements ReceiptURLInterface {

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

    @Override
    public String getListAllUrl() {
        return "https://trust-open.api.santander.com.br/consult_payment_receipts/v1/payment_receipts";
    }

    @Override
    public String getCreateReceiptUrl() {
        return "https://trust-open.api.santander.com.br/consult_payment_receipts/v1/payment_receipts/{0}/file_requests";
    }

    @Override
    public String getDownloadReceiptUrl() {
        // Needs both the receipt {0} and the file request {1} under it, so callers must already
        // hold both values.
        return "https://trust-open.api.santander.com.br/consult_payment_receipts/v1/payment_receipts/{0}/file_requests/{1}";
    }

    @Override
    public String getListAllRequestUrl() {
        return "https://trust-open.api.santander.com.br/consult_payment_receipts/v1/payment_receipts/{0}/file_requests";
    }
}
