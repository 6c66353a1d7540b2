/*
 * Holds the parameters for listing bank slips, with accessors generated by Lombok's @Data.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class BankSlipListParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;
    private String nsuCode;
    private LocalDate nsuDate;
    private String covenantCode;
    private String bankNumber;

    /**
     * Only the token is set here; every other field starts null until set through the generated
     * setters.
     */
    public BankSlipListParams(BankToken token) {
        this.token = token;
    }

}
