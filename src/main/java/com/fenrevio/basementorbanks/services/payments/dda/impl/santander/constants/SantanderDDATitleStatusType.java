/*
 * Title status choices for DDA queries; each constant's text value, returned by getValue, is
 * identical to its own name.
 */
package com.fenrevio.basementorbanks.services.payments.dda.impl.santander.constants;

public enum SantanderDDATitleStatusType {
    ALL("ALL"),
    OPEN_TO_EXPIRE("OPEN_TO_EXPIRE"),
    OPEN_EXPIRED("OPEN_EXPIRED"),
    SCHEDULED("SCHEDULED"),
    PAID("PAID"),
    ISSUED("ISSUED");

    private final String value;

    SantanderDDATitleStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
