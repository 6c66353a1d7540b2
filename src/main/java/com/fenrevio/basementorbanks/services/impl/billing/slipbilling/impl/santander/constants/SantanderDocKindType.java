/*
 * Lists document kinds as constants, each holding a fixed string read back through getValue. Every
 * string matches its constant's name, so getValue and name() yield the same text for each kind.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants;

public enum SantanderDocKindType {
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

    SantanderDocKindType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
