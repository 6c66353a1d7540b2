/*
 * Enumerates discount kinds, each storing a fixed string that getValue returns; every string
 * equals its constant's own name.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants;

public enum SantanderDiscountType {
    ISENTO("ISENTO"),
    VALOR_DATA_FIXA("VALOR_DATA_FIXA"),
    VALOR_DIA_CORRIDO("VALOR_DIA_CORRIDO"),
    VALOR_DIA_UTIL("VALOR_DIA_UTIL");

    private final String value;

    SantanderDiscountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
