/*
 * Result outcome constants with a case-insensitive lookup that returns null when nothing matches.
 */
package com.fenrevio.basementorbanks.constants;

import java.util.Objects;

public enum ResultStatusType {
    OK("OK"),
    ERROR_VALIDATION("ERROR_VALIDATION"),
    ERROR("ERROR");


    private final String type;

    public String getType() {
        return type;
    }

    ResultStatusType(String type) {
        this.type = type;
    }

    public static ResultStatusType get(final String type) {
        for (ResultStatusType en : values()) {
            if (en.getType().equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }

    public boolean isOk(){
        return Objects.equals(this,OK);
    }

    /**
     * Everything but OK counts as an error, so both ERROR and ERROR_VALIDATION return true here.
     */
    public boolean isError(){
        return !isOk();
    }
}
