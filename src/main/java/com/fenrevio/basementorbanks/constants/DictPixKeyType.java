/*
 * Enumerates key kinds, each carrying its own name as value, with no reverse lookup.
 */
package com.fenrevio.basementorbanks.constants;

public enum DictPixKeyType {
    CPF("CPF"), CNPJ("CNPJ"), CELULAR("CELULAR"), EMAIL("EMAIL"), EVP("EVP");

    private final String value;

    DictPixKeyType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

}
