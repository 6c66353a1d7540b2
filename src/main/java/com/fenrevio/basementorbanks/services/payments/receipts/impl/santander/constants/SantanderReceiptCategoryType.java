/*
 * Lists the receipt categories as constants whose string value equals the constant name, so
 * PIX.getValue() returns "PIX".
 */
package com.fenrevio.basementorbanks.services.payments.receipts.impl.santander.constants;

public enum SantanderReceiptCategoryType {
    
    DEBITO_AUTOMATICO("DEBITO_AUTOMATICO"),
    BOLETOS("BOLETOS"),
    TRIBUTOS("TRIBUTOS"),
    CONCESSIONARIAS("CONCESSIONARIAS"),
    DOC("DOC"),
    TED("TED"),
    TRANSFERENCIAS_OUTRAS("TRANSFERENCIAS_OUTRAS"),
    PIX("PIX");
    
    private final String value;

    private SantanderReceiptCategoryType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
