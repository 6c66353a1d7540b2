/*
 * Sort choices for DDA queries; each constant carries a text value made of a sign prefix and a
 * field name, returned by getValue.
 */
package com.fenrevio.basementorbanks.services.payments.dda.impl.santander.constants;

public enum SantanderDDAOrderType {
    // @formatter:off
    DATA_CRESCENTE("+date"),
    DATA_DECRESCENTE("-date"),
    STATUS_CRESCENTE("+status"),
    STATUS_DECRESCENTE("-status");
    // @formatter:on

    private final String value;

    SantanderDDAOrderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
