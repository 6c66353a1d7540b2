/*
 * Lists pix payment statuses, and each value is identical to its constant name. Create writes
 * AUTHORIZED's value into the params to confirm a payment.
 */
package com.fenrevio.basementorbanks.services.payments.pix.impl.santander.constants;

public enum SantanderPixPayStatusType {

    STARTED("STARTED"),
    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    AUTHORIZED("AUTHORIZED"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    REJECTED("REJECTED");

    private final String value;

    private SantanderPixPayStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
