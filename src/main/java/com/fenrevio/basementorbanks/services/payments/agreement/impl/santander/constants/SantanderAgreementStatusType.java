/*
 * Lists the agreement states; each constant is paired with a string identical to its own name, and
 * getValue returns that string.
 */
package com.fenrevio.basementorbanks.services.payments.agreement.impl.santander.constants;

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
