/*
 * Declares the parsing step of the receipt flow: each method turns a raw JSON response body into
 * one receipt model, and a failure surfaces as BankException.
 */
package com.fenrevio.basementorbanks.services.payments.receipts;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAll;

public interface ReceiptPayConverterInterface {

    /**
     * Parses a list of paid receipts; the other three methods parse a single receipt request, a
     * receipt file and a list of receipt requests.
     */
    ReceiptPayListAll toObject(String json) throws BankException;

    ReceiptPayRequest toObjectReceiptPay(String json) throws BankException;

    ReceiptPayFile toObjectReceiptPayFile(String json) throws BankException;
    
    ReceiptPayRequestListAll toObjectRequestPay(String json) throws BankException;

}
