/*
 * Names the quota of a tax payment, from a single payment (also with a discount) up to the sixth
 * quota, each holding the text the bank uses.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants;

public enum VehiclesTaxQuotaType {
    SINGLE("SINGLE"),
    SIGNLE_WITH_DISCOUNT("SINGLE_WITH_DISCOUNT"),
    FIRST("FIRST"),
    SECOND("SECOND"),
    THIRD("THIRD"),
    FOURTH("FOURTH"),
    FIFTH("FIFTH"),
    SIXTH("SIXTH");

    private VehiclesTaxQuotaType(String value) {
        this.value = value;
    }

    private final String value;

    public String getValue() {
        return value;
    }

    /**
     * Matches on the stored text, ignoring case, not on the constant name: "single_with_discount"
     * gives SIGNLE_WITH_DISCOUNT, but "SIGNLE_WITH_DISCOUNT" throws. Null or empty input yields
     * null.
     */
    public static VehiclesTaxQuotaType get(Object value) {
        if ((value == null) || (String.valueOf(value).isEmpty())) {
            return null;
        }
        for (VehiclesTaxQuotaType type : VehiclesTaxQuotaType.values()) {
            if (String.valueOf(value).equalsIgnoreCase(String.valueOf(type.value))) {
                return type;
            }
        }
        throw new RuntimeException("Tax type not mapped");
    }
}
