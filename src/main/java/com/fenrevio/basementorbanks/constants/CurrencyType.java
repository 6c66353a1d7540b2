/*
 * Currency codes with a case-insensitive lookup; get returns null, not an exception, for a null or
 * unknown code, while "brl" gives BRL.
 */
package com.fenrevio.basementorbanks.constants;

public enum CurrencyType {
    BRL("BRL"), USS("USS");

    private final String type;

    CurrencyType(String type) {
        this.type = type;
    }

    public static CurrencyType get(final String type) {
        for (CurrencyType en : values()) {
            if (en.type.equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }
}
