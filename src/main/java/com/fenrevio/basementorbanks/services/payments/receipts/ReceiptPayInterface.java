/*
 * Declares the receipt operations a bank integration exposes: listing paid receipts, listing
 * receipt file requests, creating a receipt request and downloading a receipt file, plus fetching
 * a token from credentials. Each operation returns a ProcessResult typed by its own params class
 * and result class, so callers get their input back alongside the outcome.
 */
package com.fenrevio.basementorbanks.services.payments.receipts;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAll;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestParams;

public interface ReceiptPayInterface {

    ProcessResult<ReceiptPayListAllParams, ReceiptPayListAll> listAll(ReceiptPayListAllParams params) throws BankException;

    ProcessResult<ReceiptPayRequestListAllParams, ReceiptPayRequestListAll> listAllRequests(ReceiptPayRequestListAllParams params) throws BankException;

    /**
     * Creating a receipt yields a request record, and downloadReceipt works from a receipt request
     * id, so a request is expected to exist before a download.
     */
    ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> createReceipt(ReceiptPayRequestParams params) throws BankException;

    ProcessResult<ReceiptPayFileParams, ReceiptPayFile> downloadReceipt(ReceiptPayFileParams params) throws BankException;

    BankToken getToken(BankCredentials credentials) throws BankException;

}
