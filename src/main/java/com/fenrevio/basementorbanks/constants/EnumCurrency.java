/*
 * Maps a currency code string to its enum constant, ignoring case; codes without a match give
 * null.
 */
package com.fenrevio.basementorbanks.constants;

public enum EnumCurrency {
    
    BRL("BRL"),
    USS("USS");
    private final String type;

    private EnumCurrency(String type) {
        this.type = type;
    }

    public static EnumCurrency getBy(String type){
        for (EnumCurrency en : values()) {
            if (en.type.equalsIgnoreCase(type)) {
                return en;
            }
        }
        // A null argument also ends here, since equalsIgnoreCase(null) is false.
        return null;
    }
}
