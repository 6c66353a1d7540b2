/*
 * Enumerates payment kinds, each holding a string equal to its constant name, which getValue
 * returns unchanged.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants;

public enum SantanderPaymentType {
    REGISTRO("REGISTRO"),
    DIVERGENTE("DIVERGENTE"),
    PARCIAL("PARCIAL");

    private final String value;

    SantanderPaymentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
