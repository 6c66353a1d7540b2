/*
 * Filter and paging inputs for listing all tax payments. The only constructor sets the token.
 * Validation requires only the workspace id and token, so limit, offset, sort, dates and status
 * may be left null.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class TaxPayListAllParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;

    private Integer limit;

    private Integer offset;

    private String sort;

    private LocalDate initialDate;

    private LocalDate finalDate;

    private String statusType;

    public TaxPayListAllParams(final BankToken token) {
        this.token = token;
    }

}
