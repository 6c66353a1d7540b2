/*
 * Defines the three payment types, each with a string value identical to its constant name,
 * returned by getValue.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.constants;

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
