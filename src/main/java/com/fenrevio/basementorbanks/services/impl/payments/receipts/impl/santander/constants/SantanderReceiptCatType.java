/*
 * Lists the Santander receipt categories, and each constant carries a string spelled the same as
 * its name, read through getValue.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.impl.santander.constants;

public enum SantanderReceiptCatType {

    DEBITO_AUTOMATICO("DEBITO_AUTOMATICO"),
    BOLETOS("BOLETOS"),
    TRIBUTOS("TRIBUTOS"),
    CONCESSIONARIAS("CONCESSIONARIAS"),
    DOC("DOC"),
    TED("TED"),
    TRANSFERENCIAS_OUTRAS("TRANSFERENCIAS_OUTRAS"),
    PIX("PIX");

    private final String value;

    SantanderReceiptCatType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
