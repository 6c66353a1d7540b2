package com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;

import lombok.Data;

/**
 * Retorno do envio de uma solicitação de devolução de Pix.
 * <p>
 * Este objeto contém informações sobre o resultado da solicitação de devolução de um Pix.
 * <p>
 * 'transactionPixId': Referência ao identificador do Pix enviado.
 * <p>
 * 'returnId': Identificador da devolução do Pix.
 * <p>
 * 'returnTransactionId': Identificador da transação de devolução do Pix.
 * <p>
 * 'value': Valor a ser devolvido da transação.
 * <p>
 * 'statusType': Status da transação de devolução.
 * <p>
 * 'description': Uma breve descrição da devolução do Pix.
 * <p>
 * 'creationDate': Data em que a devolução foi solicitada.
 * <p>
 * 'endDate': Data em que a devolução foi concluída.
 * <p>
 * 'returnPayDate': Data em que a devolução foi paga.
 */
@Data
public class PixReturn implements ResultInterface {
    private String transactionPixId;
    private String returnId;
    private String returnTransactionId;
    /**
     * Boxed Double, so the amount stays null until it is set.
     */
    private Double value;
    private String statusType;
    private String description;
    private LocalDate creationDate;
    private LocalDate endDate;
    private LocalDate returnPayDate;
}
