/*
 * Only the token is set at construction; paymentId stays null until set.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Asks for the receipt file of one payment.
 */
@Data
public class ReceiptPayRequestParams implements ParamsInterface {
    private BankToken token;
    private String paymentId;

    public ReceiptPayRequestParams(BankToken token) {
        this.token = token;
    }
}
