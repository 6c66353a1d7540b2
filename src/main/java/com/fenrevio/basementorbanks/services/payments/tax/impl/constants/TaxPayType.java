/*
 * Names the three tax-payment kinds, each carrying the same text as its constant name.
 */
package com.fenrevio.basementorbanks.services.payments.tax.impl.constants;

public enum TaxPayType {

    DARF("DARF"),
    GARE("GARE"),
    GPS("GPS");

    private final String value;

    private TaxPayType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
