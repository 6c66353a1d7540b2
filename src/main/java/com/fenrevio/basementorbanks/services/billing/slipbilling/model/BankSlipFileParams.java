/*
 * Holds the parameters for fetching a slip's file. The constructor sets only the token; slipIdGen
 * and payerDocumentNumber are set through setters, and the validator requires both to be
 * non-blank.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class BankSlipFileParams implements ParamsInterface {

    public BankSlipFileParams(BankToken token) {
        this.token = token;
    }

    private BankToken token;
    private String slipIdGen;
    private String payerDocumentNumber;

}
