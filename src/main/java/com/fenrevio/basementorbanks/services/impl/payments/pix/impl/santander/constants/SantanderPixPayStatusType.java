/*
 * Stages of a Santander Pix payment, from STARTED through validation, authorization and
 * confirmation to PAYED or REJECTED; each text value equals its constant name.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander.constants;

public enum SantanderPixPayStatusType {

    STARTED("STARTED"),
    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    AUTHORIZED("AUTHORIZED"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    REJECTED("REJECTED");

    private final String value;

    SantanderPixPayStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
