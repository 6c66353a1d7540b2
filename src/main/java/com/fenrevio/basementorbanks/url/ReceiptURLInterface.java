/*
 * Declares endpoint strings for listing receipts and requests, creating and downloading receipts,
 * plus authentication.
 */
package com.fenrevio.basementorbanks.url;

public interface ReceiptURLInterface {

    String getListAllUrl();
    String getListAllRequestUrl();
    String getCreateReceiptUrl();
    String getDownloadReceiptUrl();
    String getAuthUrl();
}
