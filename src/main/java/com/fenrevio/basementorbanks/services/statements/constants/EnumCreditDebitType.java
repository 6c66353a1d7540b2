/*
 * Looks up a credit/debit label by scanning both constants in declaration order and comparing
 * without regard to case.
 */
package com.fenrevio.basementorbanks.services.statements.constants;

public enum EnumCreditDebitType {
    
    DEBITO("DEBITO"),
    CREDITO("CREDITO");
    private final String type;

    private EnumCreditDebitType(String type) {
        this.type = type;
    }

    public static EnumCreditDebitType getBy(String type){
        for (EnumCreditDebitType en : values()) {
            if (en.type.equalsIgnoreCase(type)) {
                return en;
            }
        }
        // Null or unrecognised labels return null, so callers must check the result before using
        // it.
        return null;
    }
}
