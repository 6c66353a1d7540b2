/*
 * Enumerates the tax quota kinds, each holding the string form used to look it up.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles.constants;

public enum VehiclesTaxQuotaType {
    SINGLE("SINGLE"),
    SIGNLE_WITH_DISCOUNT("SINGLE_WITH_DISCOUNT"),
    FIRST("FIRST"),
    SECOND("SECOND"),
    THIRD("THIRD"),
    FOURTH("FOURTH"),
    FIFTH("FIFTH"),
    SIXTH("SIXTH");
    private final String value;

    VehiclesTaxQuotaType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares String.valueOf(value) with each constant's stored string, ignoring case, so "first"
     * resolves to FIRST. Lookups use the stored string, not the constant name, so
     * "single_with_discount" resolves to SIGNLE_WITH_DISCOUNT. Null or an empty string returns
     * null, and any other unmatched value throws a RuntimeException.
     */
    public static VehiclesTaxQuotaType get(Object value) {
        if (value == null || String.valueOf(value).isEmpty()) {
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
