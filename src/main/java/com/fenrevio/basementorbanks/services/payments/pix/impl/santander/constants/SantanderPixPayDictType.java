/*
 * Lists pix key types with their wire strings. Each value matches its constant name except
 * DYNAMIC_EVP, whose getValue() returns EVP.
 */
package com.fenrevio.basementorbanks.services.payments.pix.impl.santander.constants;

public enum SantanderPixPayDictType {

    CPF("CPF"),
    CNPJ("CNPJ"),
    MOBILE_PHONE("MOBILE_PHONE"),
    EMAIL("EMAIL"),
    DYNAMIC_EVP("EVP");

    private final String value;

    private SantanderPixPayDictType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
