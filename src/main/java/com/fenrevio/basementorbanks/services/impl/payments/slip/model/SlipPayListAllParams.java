/*
 * Query for listing slips by workspace, with paging, sort, a date range and a status filter, all
 * set through Lombok setters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class SlipPayListAllParams implements ParamsInterface {
    private BankToken token;
    private String workspaceId;
    private Integer limit;
    private Integer offset;
    private String sort;
    private LocalDate initialDate;
    private LocalDate finalDate;
    private String statusType;

    /**
     * Only the token is set here, and because this constructor exists Lombok adds no no-args
     * constructor.
     */
    public SlipPayListAllParams(BankToken token) {
        this.token = token;
    }
}
