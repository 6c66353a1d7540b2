package com.fenrevio.basementorbanks.services.impl.payments.vehicles.impl.santander.constants;

/**
 * Each value equals its constant name; create sends AUTHORIZED's value as the confirmation status.
 */
public enum SantanderVehiclesStatusType {

    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    AUTHORIZED("AUTHORIZED"),
    REJECTED("REJECTED");

    private final String value;

    SantanderVehiclesStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
