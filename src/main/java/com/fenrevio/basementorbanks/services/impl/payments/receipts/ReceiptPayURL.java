/*
 * Builds the full endpoint address for each receipt operation from that operation's params.
 * Authentication is the one exception: it takes the bank credentials directly.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestParams;

public interface ReceiptPayURL {

  String getAuthUrl(BankCredentials credentials);

  /**
   * Besides the base address, this result also carries the listing filters as query parameters.
   */
  String getListAllUrl(ReceiptPayListAllParams params);

  String getListAllRequestsUrl(ReceiptPayRequestListAllParams params);

  String getCreateFileUrl(ReceiptPayRequestParams params);

  String getDownloadFileUrl(ReceiptPayFileParams params);

}
