/*
 * Unchecked counterpart to BankException that resolves error codes through Messages.getErrorMsg.
 */
package com.fenrevio.basementorbanks.exceptions;

import com.fenrevio.basementorbanks.messages.Messages;

public class BankRuntimeException extends RuntimeException {

    public BankRuntimeException() {
    }

    /**
     * A lone string lands here and is kept as-is, so new BankRuntimeException(code) shows the raw
     * code, not its bundle text.
     */
    public BankRuntimeException(String msg) {
        super(msg);
    }

    public BankRuntimeException(String errorCode, Throwable ex) {
        super(Messages.getErrorMsg(errorCode, ex.getMessage()), ex);
    }

    public BankRuntimeException(String errorCode, Throwable ex, String... data) {
        super(Messages.getErrorMsg(errorCode, (Object[]) data), ex);
    }

    public BankRuntimeException(String errorCode, Object... data) {
        super(Messages.getErrorMsg(errorCode, data));
    }
}
