package com.fenrevio.basementorbanks.services.payments.slip.impl.santander.constants;

/**
 * Status da liquidação:
 * <p>
 * PENDING_VALIDATION: Em processamento;
 * <p>
 * READY_TO_PAY: Boleto aprovado;
 * <p>
 * PENDING_CONFIRMATION: Pré-baixa pendente de confirmação;
 * <p>
 * PAYED: Boleto liquidado;
 * <p>
 * AUTHORIZED: Boleto autorizado para pagamento no vencimento;
 * <p>
 * REJECTED: Boleto com status de rejeitado (com os campos rejectCode e rejectReason preenchidos);
 */
public enum SantanderSlipPayStatusType {

    /**
     * Each value equals its constant's name, so getValue and name() give the same text. Keep them
     * aligned when adding statuses.
     */
    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    AUTHORIZED("AUTHORIZED"),
    REJECTED("REJECTED");

    private final String value;

    private SantanderSlipPayStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
