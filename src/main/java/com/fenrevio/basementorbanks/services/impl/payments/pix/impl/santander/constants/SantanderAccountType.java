/*
 * Santander account types, each paired with the Portuguese text returned by getValue for current,
 * savings and payment accounts.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander.constants;

public enum SantanderAccountType {

    CURRENT_ACCOUNT("CONTA_CORRENTE"),
    SAVINGS_ACCOUNT("CONTA_POUPANCA"),
    PAYMENT_ACCOUNT("CONTA_PAGAMENTO");

    private final String value;

    SantanderAccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
