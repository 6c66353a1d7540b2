/*
 * Holds the inputs for a statement request: the bank token, branch and account details, plus
 * paging and date-range settings, with Lombok generating accessors, equals and toString.
 */
package com.fenrevio.basementorbanks.services.impl.statements.model;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.Date;

import lombok.Data;

@Data
public class StatementParams implements ParamsInterface {

    private BankToken token;
    private String branchCode;
    private String accountId;
    private String accountNumber;
    private BankType bankNumber;
    private String documentBank;

    private Integer page;
    private Integer nrRegs;
    private Date initialDate;
    private Date finalDate;

    /**
     * The only constructor, so a token is always supplied; defaults are page 1 with 50 records,
     * and both dates set to the current instant.
     */
    public StatementParams(BankToken token) {
        this.token = token;
        this.page = 1;
        this.nrRegs = 50;
        this.initialDate = new Date();
        this.finalDate = new Date();
    }

}
