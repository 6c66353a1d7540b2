/*
 * Lists the status codes of an agreement payment, where each constant carries a string identical
 * to its own name, so getValue returns the same text as name().
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.impl.santander.constants;

public enum SantanderAgreementStatusType {
    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    AUTHORIZED("AUTHORIZED"),
    REJECTED("REJECTED");

    private final String value;

    SantanderAgreementStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
