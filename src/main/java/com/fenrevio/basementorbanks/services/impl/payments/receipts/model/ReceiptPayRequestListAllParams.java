/*
 * Carries the payment id whose receipt requests are listed, and the token given at construction.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Lists the receipt file requests of one payment.
 */
@Data
public class ReceiptPayRequestListAllParams implements ParamsInterface {
    private BankToken token;
    private String paymentId;

    public ReceiptPayRequestListAllParams(BankToken token) {
        this.token = token;
    }
}
