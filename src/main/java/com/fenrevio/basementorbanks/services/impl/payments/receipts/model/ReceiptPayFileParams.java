/*
 * Names the payment and one of its receipt requests by id; only the token is set at construction.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * One receipt file request of one payment.
 */
@Data
public class ReceiptPayFileParams implements ParamsInterface {
    private BankToken token;
    private String paymentId;
    private String receiptRequestId;

    public ReceiptPayFileParams(BankToken token) {
        this.token = token;
    }
}
