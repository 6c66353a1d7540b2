/*
 * Request parameters for a vehicle tax debit lookup, keyed by renavam and state abbreviation,
 * alongside the bank token and workspace id.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.model;

import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class VehiclesTaxDebitsParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;

    private String renavam;
    private StateAbbreviationType stateAbbreviation;

    public VehiclesTaxDebitsParams(BankToken token) {
        this.token = token;
    }
}
