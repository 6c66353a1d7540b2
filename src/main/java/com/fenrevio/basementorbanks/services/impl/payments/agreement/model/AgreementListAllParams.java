/*
 * Holds the filters for listing agreements: limit and offset paging, a sort key, an initial and
 * final date, and a status, plus the workspace id and the bank token given at construction.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class AgreementListAllParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;

    // Parâmetros referentes à consulta
    private Integer limit;
    private Integer offset;
    private String sort;
    private LocalDate initialDate;
    private LocalDate finalDate;
    private String statusType;


    public AgreementListAllParams(BankToken token) {
        this.token = token;
    }
}
