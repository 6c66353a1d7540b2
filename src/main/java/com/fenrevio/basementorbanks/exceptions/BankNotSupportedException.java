/*
 * Checked exception whose message formats error code E.BANK.000017 with the given bank text.
 */
package com.fenrevio.basementorbanks.exceptions;

import com.fenrevio.basementorbanks.messages.Messages;

public class BankNotSupportedException extends Exception {

    public BankNotSupportedException(String bank) {
        super(Messages.getErrorMsg("E.BANK.000017", bank));
    }
}
