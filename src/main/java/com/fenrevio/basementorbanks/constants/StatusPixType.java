/*
 * Status values with a case-insensitive lookup. get returns null rather than UNDEFINED for
 * unmatched or null text; UNDEFINED comes back only when the text itself matches it.
 */
package com.fenrevio.basementorbanks.constants;

public enum StatusPixType {
    ACTIVE("ACTIVE"),
    CONCLUDED("CONCLUDED"),
    EXPIRED("EXPIRED"),
    REMOVED_BY_RECEIVING_USER("REMOVED_BY_RECEIVING_USER"),
    REMOVED_BY_PSP("REMOVED_BY_PSP"),
    UNDEFINED("UNDEFINED");

    private final String type;

    StatusPixType(String type) {
        this.type = type;
    }

    public static StatusPixType get(final String type) {
        for (StatusPixType en : values()) {
            if (en.type.equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }
}
