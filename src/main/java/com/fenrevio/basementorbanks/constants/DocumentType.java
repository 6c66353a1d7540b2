/*
 * Document kinds with a case-insensitive reverse lookup by value.
 */
package com.fenrevio.basementorbanks.constants;

/**
 * Enum com tipo de documento
 *
 */
public enum DocumentType {
    /**
     * Pessoa fisica
     */
    CPF("CPF"),
    /**
     * Pessoa jurídica
     */
    CNPJ("CNPJ");

    private final String value;

    DocumentType(String type) {
        this.value = type;
    }

    /**
     * Returns null rather than throwing for an unknown or null type, so callers must check the
     * result; "cnpj" resolves to CNPJ.
     */
    public static DocumentType get(final String type) {
        for (DocumentType en : values()) {
            if (en.getValue().equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }
}
