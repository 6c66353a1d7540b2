/*
 * Filters for listing all Pix payments: a bank token given at construction plus paging, sort, date
 * range and status fields that stay null until set.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class PixPayListAllParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;
    private Integer limit;
    private Integer offset;
    private String sort;
    private LocalDate initialDate;
    private LocalDate finalDate;
    private String statusType;

    public PixPayListAllParams(BankToken token) {
        this.token = token;
    }

}
