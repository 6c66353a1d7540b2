/*
 * Enumerates slip statuses with one stored string per constant, returned by getValue; each string
 * matches its constant's name exactly.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants;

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
