/*
 * Declares how a bank's JSON response body is turned into the receipt model types. Each method
 * takes the raw body and an environment type, and may throw BankException.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAll;

public interface ReceiptPayConverter {

  /**
   * Parses a payment-receipts listing body into a ReceiptPayListAll.
   */
  ReceiptPayListAll toObject(String jsonString, EnvironmentType enviromentType) throws BankException;

  ReceiptPayRequest toObjectReceiptPay(String jsonString, EnvironmentType enviromentType) throws BankException;

  /**
   * Parses the status of one receipt file, including its location, into a ReceiptPayFile.
   */
  ReceiptPayFile toObjectReceiptPayFile(String jsonString, EnvironmentType enviromentType) throws BankException;

  ReceiptPayRequestListAll toObjectRequestPay(String jsonString, EnvironmentType enviromentType) throws BankException;

}
