/*
 * Holds a bank token and a workspace id as parameters; the constructor sets only the token, and
 * Lombok @Data generates the accessors.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WorkspacePayListParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;

    public WorkspacePayListParams(BankToken token) {
        this.token = token;
    }
}
