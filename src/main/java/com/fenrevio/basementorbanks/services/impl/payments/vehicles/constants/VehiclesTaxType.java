/*
 * Lists the vehicle tax kinds the bank handles, each with its wire text.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants;

public enum VehiclesTaxType {
    IPVA("IPVA"), DPVAT("DPVAT"), LICENSING("LICENSING");

    private VehiclesTaxType(String value) {
        this.value = value;
    }

    private final String value;

    public String getValue() {
        return value;
    }

    /**
     * Returns null for null or empty input, otherwise matches against the stored text ignoring
     * case ("ipva" gives IPVA), and throws RuntimeException when nothing matches.
     */
    public static VehiclesTaxType get(Object value) {
        if ((value == null) || (String.valueOf(value).isEmpty())) {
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
