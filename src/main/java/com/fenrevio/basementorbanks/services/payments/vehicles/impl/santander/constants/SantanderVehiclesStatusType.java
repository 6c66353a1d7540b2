/*
 * Lists the payment statuses used in the Santander flow, each holding its string form. The create
 * operation sets AUTHORIZED on the payment parsed from the create reply.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander.constants;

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
