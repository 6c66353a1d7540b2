/*
 * Parameters for looking up one tax payment. The constructor sets the token, and validation
 * requires the workspace id, payment id and token. The tax type is not checked there.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants.TaxPayType;

import lombok.Data;

@Data
public class TaxPayListParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;

    private String taxPaymentId;

    private TaxPayType taxType;

    public TaxPayListParams(final BankToken token) {
        this.token = token;
    }

}
