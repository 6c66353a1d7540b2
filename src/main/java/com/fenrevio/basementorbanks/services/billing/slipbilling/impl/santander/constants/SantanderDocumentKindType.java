/*
 * Defines the twelve document kinds a slip can be issued as, each paired with a string value.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.constants;

public enum SantanderDocumentKindType {

    DUPLICATA_MERCANTIL("DUPLICATA_MERCANTIL"),
    DUPLICATA_SERVICO("DUPLICATA_SERVICO"),
    NOTA_PROMISSORIA("NOTA_PROMISSORIA"),
    NOTA_PROMISSORIA_RURAL("NOTA_PROMISSORIA_RURAL"),
    RECIBO("RECIBO"),
    APOLICE_SEGURO("APOLICE_SEGURO"),
    BOLETO_CARTAO_CREDITO("BOLETO_CARTAO_CREDITO"),
    BOLETO_PROPOSTA("BOLETO_PROPOSTA"),
    BOLETO_DEPOSITO_APORTE("BOLETO_DEPOSITO_APORTE"),
    CHEQUE("CHEQUE"),
    NOTA_PROMISSORIA_DIRETA("NOTA_PROMISSORIA_DIRETA"),
    OUTROS("OUTROS");

    private final String value;

    SantanderDocumentKindType(String value) {
        this.value = value;
    }

    /**
     * Returns the string form, which for all twelve constants is identical to the constant's name,
     * so name() would give the same text.
     */
    public String getValue() {
        return value;
    }


}
