/*
 * Request holder for a statement call, with Lombok generating the accessors; the constructor fixes
 * the token and sets the default paging and date range.
 */
package com.fenrevio.basementorbanks.services.statements.model;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.model.BankToken;

import java.util.Date;

import lombok.Data;

@Data
public class BankStatementParams {

    private BankToken token;

    private String branchCode;
    private String accountId;
    private String accountNumber;
    private BankType bankNumber;            //eg 033
    private String documentBank;

    /*
     * Numero da pagina. Default 1
     * */
    private Integer page;

    /*
     * Quantidade de registros na pagina. Default 50
     * */
    private Integer nrRegs;

    private Date initialDate;
    private Date finalDate;

    /**
     * Both dates start as the current moment, so without setters the range covers only today; page
     * 1 and 50 records match the noted defaults.
     */
    public BankStatementParams(BankToken token) {
        this.token = token;
        this.page = 1;
        this.nrRegs = 50;
        this.initialDate = new Date();
        this.finalDate = new Date();
    }


}
