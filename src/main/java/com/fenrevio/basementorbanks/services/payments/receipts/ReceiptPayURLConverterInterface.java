/*
 * Declares how the endpoint address for each receipt operation is built: one method per operation
 * turns that operation's params into a URL string, while the authentication address is derived
 * from credentials alone.
 */
package com.fenrevio.basementorbanks.services.payments.receipts;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestParams;

public interface ReceiptPayURLConverterInterface {

    String getAuthUrl(BankCredentials credentials);

    String getListAllUrl(ReceiptPayListAllParams params);

    String getListAllRequestsUrl(ReceiptPayRequestListAllParams params);

    String getCreateFileUrl(ReceiptPayRequestParams params);

    String getDownloadFileUrl(ReceiptPayFileParams params);

}
