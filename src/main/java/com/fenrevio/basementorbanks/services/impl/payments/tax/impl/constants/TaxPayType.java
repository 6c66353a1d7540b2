/*
 * Lists the three tax payment kinds; the converter finds each value as text inside a bank payment
 * description.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants;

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
