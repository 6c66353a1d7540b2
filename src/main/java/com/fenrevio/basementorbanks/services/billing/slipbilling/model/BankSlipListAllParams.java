package com.fenrevio.basementorbanks.services.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.Date;

import lombok.Data;

/**
 * Classe modelo Dados para listar boletos do período
 */
@Data
public class BankSlipListAllParams implements ParamsInterface {

    /**
     * The explicit constructor means there is no no-argument constructor. Only workspaceId and
     * statusType are required, matching the notes below. Limit, offset and the date ranges are
     * optional filters, and the validator does not check them.
     */
    public BankSlipListAllParams(BankToken token) {
        this.token = token;
    }

    /**
     * Checked through the shared token rules, so it must not be null.
     */
    private BankToken token;

    /**
     * Identificador do UUID gerado durante a criação do workspace. É o identificador chave de um workspace. (Obrigatório)
     */
    private String workspaceId;

    /**
     * Quantidade máxima de elementos por página (opcional)
     */
    private Integer limit;

    /**
     * Número da página a ser retornada (opcional)
     */
    private Integer offset;

    /**
     * Código da sequência autorizadora ou Nosso Número
     */
    private String bankNumber;

    /**
     * Código utilizado pela empresa para ligar o boleto ao cliente.(stringuppercase, somente letras e números, não utilizar - % / \ | [ ] " ? ! < > * ; $ & @)
     */
    private String clientNumber;

    /**
     * Data inicial que a ser realizado a consulta pelo campo Data de Vencimento
     */
    private Date dueDateInitial;

    /**
     * Data final que a ser realizado a consulta pelo campo Data de Vencimento
     */
    private Date dueDateFinal;

    /**
     * Data inicial que a ser realizado a consulta pelo campo Data de Pagamento
     */
    private Date paymentDateInitial;

    /**
     * Data final que a ser realizado a consulta pelo campo Data de Pagamento
     */
    private Date paymentDateFinal;

    /**
     * Status que será realizado a consulta. (Obrigatório) Status de baixa operacional utilizado pela empresa para controle do título.
     */
    private String statusType;

}
