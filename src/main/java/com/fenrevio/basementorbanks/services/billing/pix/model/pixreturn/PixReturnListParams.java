package com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Parâmetros para a consulta de devoluções de transações Pix.
 * <p>
 * Esta classe contém as informações necessárias para consultar devoluções de transações Pix.
 * <p>
 * 'token': O token de autenticação obtido durante a autenticação bancária.
 * <p>
 * 'endToEndTransaction': Forma de identificação universal para transações Pix, referente à transação original.
 * <p>
 * 'returnTransactionId': Identificador da transação de devolução.
 */
@Data
public class PixReturnListParams implements ParamsInterface {
    private BankToken token;
    private String endToEndTransaction;
    private String returnTransactionId;

    public PixReturnListParams(BankToken token) {
        this.token = token;
    }
}
