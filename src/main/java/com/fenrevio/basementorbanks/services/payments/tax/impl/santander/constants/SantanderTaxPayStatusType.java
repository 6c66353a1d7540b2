/*
 * Lists the payment statuses exchanged with the bank, each sent as its literal name; create sends
 * AUTHORIZED in its confirm step.
 */
package com.fenrevio.basementorbanks.services.payments.tax.impl.santander.constants;

public enum SantanderTaxPayStatusType {

    STARTED("STARTED"),
    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    AUTHORIZED("AUTHORIZED"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    REJECTED("REJECTED");

    private final String value;

    private SantanderTaxPayStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
