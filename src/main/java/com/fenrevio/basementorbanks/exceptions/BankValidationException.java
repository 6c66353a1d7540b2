/*
 * Unchecked validation exception whose text comes from the validation bundle, with a fallback to
 * error codes.
 */
package com.fenrevio.basementorbanks.exceptions;

import com.fenrevio.basementorbanks.messages.Messages;

public class BankValidationException extends RuntimeException {

    public BankValidationException() {
    }

    /**
     * Treats the argument as a field key, and the label it maps to in the messages bundle fills
     * V.BANK.000001.
     */
    public BankValidationException(String field) {
        super(Messages.getValidationMsg("V.BANK.000001", Messages.getMsg(field)));
    }

    public BankValidationException(String code, Object... data) {
        super(Messages.getValidationMsg(code, data));
    }
}
