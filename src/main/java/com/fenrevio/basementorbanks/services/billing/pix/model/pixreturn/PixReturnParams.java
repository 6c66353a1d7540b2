package com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Parâmetros para o envio de uma solicitação de devolução de uma transação Pix.
 * <p>
 * Esta classe contém as informações necessárias para criar uma devolução de Pix.
 * <p>
 * 'endToEndTransaction': Forma de identificação universal para transações Pix, referente à transação original da devolução.
 * <p>
 * 'returnTransactionId': Identificador da transação de devolução.
 * <p>
 * 'document': CPF ou CNPJ do usuário que receberá o valor em devolução.
 * <p>
 * 'returnValue': Valor a ser devolvido na transação.
 */
@Data
public class PixReturnParams implements ParamsInterface {
    private BankToken token;
    private String endToEndTransaction;
    private String returnTransactionId;
    private String document;
    /**
     * Boxed, so the amount is null until it is set.
     */
    private Double returnValue;

    /**
     * This is the only constructor, so every return request carries the token given here. The
     * other fields stay null until their setters run.
     */
    public PixReturnParams(BankToken token) {
        this.token = token;
    }
}
