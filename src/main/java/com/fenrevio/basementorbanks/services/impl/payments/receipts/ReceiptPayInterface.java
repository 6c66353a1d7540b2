/*
 * Defines the receipt operations a bank integration offers: listing payments, listing the receipt
 * file requests of one payment, asking for a receipt file and fetching it, and obtaining a token.
 * Each receipt operation returns a ProcessResult that pairs the input params with the parsed
 * answer, so a caller keeps the request next to its outcome.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestParams;

public interface ReceiptPayInterface {

  ProcessResult<ReceiptPayListAllParams, ReceiptPayListAll> listAll(ReceiptPayListAllParams params) throws BankException;

  ProcessResult<ReceiptPayRequestListAllParams, ReceiptPayRequestListAll> listAllRequests(ReceiptPayRequestListAllParams params) throws BankException;

  /**
   * Asks the bank to produce a receipt file. The returned request id is the value the download
   * step later reads from ReceiptPayFileParams as its receipt request id.
   */
  ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> createReceipt(ReceiptPayRequestParams params) throws BankException;

  ProcessResult<ReceiptPayFileParams, ReceiptPayFile> downloadReceipt(ReceiptPayFileParams params) throws BankException;

  /**
   * Exchanges the credentials for a BankToken. The receipt params carry a token whose credentials
   * select the environment.
   */
  ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;

}
