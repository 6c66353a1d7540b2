/*
 * Distinguishes a fixed value from a percentage; get matches case-insensitively ("percentage"
 * gives PERCENTAGE) and returns null when nothing matches.
 */
package com.fenrevio.basementorbanks.constants;

public enum ValueType {

    VALUE("VALUE"),
    PERCENTAGE("PERCENTAGE");

    private final String value;

    ValueType(String type) {
        this.value = type;
    }

    public static ValueType get(final String type) {
        for (ValueType en : values()) {
            if (en.getValue().equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }
}
