package com.fenrevio.basementorbanks.exceptions;

import com.fenrevio.basementorbanks.messages.Messages;

public class BankRuntimeException extends RuntimeException {

    public BankRuntimeException() {
    }

    /**
     * Unlike the other constructors here and BankException(String), the text is used as-is and
     * never resolved as a message code.
     */
    public BankRuntimeException(String msg) {
        super(msg);
    }

    public BankRuntimeException(String msg, Throwable ex) {
        super(Messages.getErrorMsg(msg, ex.getMessage()), ex);
    }

    public BankRuntimeException(String msg, Throwable ex, String... data) {
        super(Messages.getErrorMsg(msg, (Object[]) data), ex);
    }

    public BankRuntimeException(String msg, Object... data) {
        super(Messages.getErrorMsg(msg, data));
    }
}
