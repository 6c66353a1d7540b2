/*
 * Lists character sets, pairing each Java charset name with a display label; get resolves a name
 * case-insensitively and toString shows the label, so ANSI prints "ANSI" while its value is
 * "windows-1252".
 */
package com.fenrevio.basementorbanks.constants;

import com.fenrevio.basementorbanks.exceptions.BankRuntimeException;

public enum CharsetType {

    UTF8("UTF-8", "UTF-8"),
    UTF16("UTF-16", "UTF-16"),
    ISO88591("ISO-8859-1", "ISO-8859-1"),
    USASCII("US-ASCII", "US-ASCII"),
    ANSI("windows-1252", "ANSI");

    private String value;
    private String descricao;

    CharsetType(String valor, String descricao) {
        this.value = valor;
        this.descricao = descricao;
    }

    public static CharsetType get(String value) {
        for (CharsetType charset : values()) {
            // String.valueOf turns a null argument into the text "null", which matches no
            // constant, so null input reaches the BankRuntimeException instead of a
            // NullPointerException.
            if (String.valueOf(value).equalsIgnoreCase(String.valueOf(charset.getValue()))) {
                return charset;
            }
        }

        throw new BankRuntimeException("E.BANK.000012", value);
    }

    @Override
    public String toString() {
        return this.getDescricao();
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The setters change the shared constant itself, so a new value alters what get matches
     * everywhere in the JVM.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
