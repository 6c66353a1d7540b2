/*
 * Credit or debit kind of a Santander statement entry, looked up from the reply's text.
 */
package com.fenrevio.basementorbanks.services.statements.impl.santander.constants;

public enum EnumCreditDebitType {

    DEBITO("DEBITO"),
    CREDITO("CREDITO");

    private final String type;

    private EnumCreditDebitType(String type) {
        this.type = type;
    }

    /**
     * Matching ignores case, so "credito" gives CREDITO; unknown or null text gives null.
     */
    public static EnumCreditDebitType getBy(String type) {
        for (EnumCreditDebitType en : EnumCreditDebitType.values()) {
            if (en.type.equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }
}
