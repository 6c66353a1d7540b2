/*
 * Request to look up one Pix payment by id within a workspace, built with its bank token; the
 * other fields use the Lombok setters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class PixPayListParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;
    private String pixPaymentId;

    public PixPayListParams(BankToken token) {
        this.token = token;
    }

}
