/*
 * Defines the four slip status types, each mapped to a string identical to its constant name and
 * exposed through getValue.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.constants;

public enum SantanderStatusType {
    ATIVO("ATIVO"),
    BAIXADO("BAIXADO"),
    LIQUIDADO("LIQUIDADO"),
    LIQUIDADO_PARCIALMENTE("LIQUIDADO_PARCIALMENTE");

    private final String value;

    SantanderStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
