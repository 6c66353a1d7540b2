/*
 * Enumerates the vehicle tax kinds as constants whose stored strings equal their names, with get
 * resolving a raw value to one of them.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles.constants;

public enum VehiclesTaxType {

    IPVA("IPVA"),
    DPVAT("DPVAT"),
    LICENSING("LICENSING");
    private final String value;

    VehiclesTaxType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null or an empty string returns null. Otherwise it matches the string form
     * case-insensitively, so "dpvat" gives DPVAT, and anything unmatched throws a
     * RuntimeException.
     */
    public static VehiclesTaxType get(Object value) {
        if (value == null || String.valueOf(value).isEmpty()) {
            return null;
        }
        for (VehiclesTaxType type : VehiclesTaxType.values()) {
            if (String.valueOf(value).equalsIgnoreCase(String.valueOf(type.value))) {
                return type;
            }
        }
        throw new RuntimeException("Tax type not mapped");
    }
}
