/*
 * Maps a credit or debit label to one of two constants, matching the text without regard to case.
 */
package com.fenrevio.basementorbanks.services.impl.statements.impl.santander.constants;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum EnumCreditDebitType {

    DEBITO("DEBITO"),
    CREDITO("CREDITO");

    private final String type;

    /**
     * Returns the first constant whose label equals the input ignoring case, so "debito" gives
     * DEBITO; null or unmatched input gives null.
     */
    public static EnumCreditDebitType getBy(String type) {
        for (EnumCreditDebitType en : values()) {
            if (en.type.equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }

}
