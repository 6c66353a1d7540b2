/*
 * Maps account kinds to the strings used for Santander account types; getValue() gives the wire
 * string, so CURRENT_ACCOUNT yields CONTA_CORRENTE.
 */
package com.fenrevio.basementorbanks.services.payments.pix.impl.santander.constants;

public enum SantanderAccountType {

    CURRENT_ACCOUNT("CONTA_CORRENTE"),
    SAVINGS_ACCOUNT("CONTA_POUPANCA"),
    PAYMENT_ACCOUNT("CONTA_PAGAMENTO");

    private final String value;

    private SantanderAccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
