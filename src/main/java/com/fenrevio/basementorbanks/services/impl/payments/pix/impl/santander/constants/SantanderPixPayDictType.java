/*
 * Pix key types for Santander payments; getValue matches each constant name except DYNAMIC_EVP,
 * whose text is EVP.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander.constants;

public enum SantanderPixPayDictType {

    CPF("CPF"),
    CNPJ("CNPJ"),
    MOBILE_PHONE("MOBILE_PHONE"),
    EMAIL("EMAIL"),
    DYNAMIC_EVP("EVP");

    private final String value;

    SantanderPixPayDictType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
