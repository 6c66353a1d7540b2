/*
 * Lists supported banks, each pairing a code with a display name that toString returns, and looks
 * up a constant by its code.
 */
package com.fenrevio.basementorbanks.constants;

public enum BanksType {
    SANTANDER("033", "SANTANDER");

    private final String value;
    private final String description;

    BanksType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches codes ignoring case, so "033" yields SANTANDER; an unknown or null code returns
     * null.
     */
    public static BanksType get(String type){
        for (BanksType en : BanksType.values()) {
            if (en.getValue().equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }

}
