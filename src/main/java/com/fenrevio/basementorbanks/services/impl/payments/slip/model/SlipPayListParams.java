/*
 * Query for reading one slip by workspace and slip id. The token comes through the constructor and
 * the ids through Lombok setters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class SlipPayListParams implements ParamsInterface {
    private BankToken token;
    private String workspaceId;
    private String slipPaymentId;

    public SlipPayListParams(BankToken token) {
        this.token = token;
    }
}
