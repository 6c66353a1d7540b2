/*
 * Checked exception whose message is built from error codes through Messages.getErrorMsg, which
 * returns the code itself when the errors bundle lacks it. The typed constructors map I/O and
 * security exceptions to fixed codes, pass the cause's message as the format argument, and keep
 * the cause. Java picks the most specific overload by static type, so a FileNotFoundException goes
 * to the IOException constructor and any unlisted exception goes to the Exception one.
 */
package com.fenrevio.basementorbanks.exceptions;

import com.fenrevio.basementorbanks.messages.Messages;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * Exception para erros da lib Bank
 */
public class BankException extends Exception {


    public BankException() {
    }

    public BankException(String errorCode) {
        super(Messages.getErrorMsg(errorCode));
    }

    public BankException(String errorCode, Throwable ex) {
        // Calls ex.getMessage() before super, so a null cause fails with a NullPointerException
        // during construction.
        super(Messages.getErrorMsg(errorCode, ex.getMessage()), ex);
    }

    public BankException(IOException ex) {
        super(Messages.getErrorMsg("E.BANK.000001", ex.getMessage()), ex);
    }

    public BankException(CertificateException ex) {
        super(Messages.getErrorMsg("E.BANK.000002", ex.getMessage()), ex);
    }

    public BankException(KeyManagementException ex) {
        super(Messages.getErrorMsg("E.BANK.000003", ex.getMessage()), ex);
    }

    public BankException(NoSuchAlgorithmException ex) {
        super(Messages.getErrorMsg("E.BANK.000004", ex.getMessage()), ex);
    }

    public BankException(KeyStoreException ex) {
        super(Messages.getErrorMsg("E.BANK.000005", ex.getMessage()), ex);
    }

    public BankException(UnrecoverableKeyException ex) {
        super(Messages.getErrorMsg("E.BANK.000006", ex.getMessage()), ex);
    }

    public BankException(Exception ex) {
        super(Messages.getErrorMsg("E.BANK.000007", ex.getMessage()), ex);
    }

    public BankException(String errorCode, String... data) {
        super(Messages.getErrorMsg(errorCode, (Object[]) data));
    }
}
