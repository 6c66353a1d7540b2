/*
 * Active or inactive flag with a case-insensitive lookup that returns null for null or unknown
 * text.
 */
package com.fenrevio.basementorbanks.constants;

import java.util.Objects;

public enum StatusType {

    ACTIVE("ACTIVE"), INACTIVE("INACTIVE");
    private final String type;

    public String getType() {
        return type;
    }

    StatusType(String type) {
        this.type = type;
    }

    public static StatusType get(final String type) {
        for (StatusType en : values()) {
            if (en.getType().equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }

    /**
     * These are instance methods, so a caller holding the null returned by get must check it
     * before asking isActive or isInactive.
     */
    public boolean isActive() {
        return Objects.equals(this, ACTIVE);
    }

    public boolean isInactive() {
        return Objects.equals(this, INACTIVE);
    }

}
