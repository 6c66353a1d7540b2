/*
 * Request parameters that identify one vehicle tax payment by its id, alongside the bank token and
 * workspace id.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class VehiclesTaxListParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;

    private String vehiclesTaxPaymentId;

    /**
     * The only constructor, so Lombok adds no other.
     */
    public VehiclesTaxListParams(BankToken token){
        this.token = token;
    }
}
