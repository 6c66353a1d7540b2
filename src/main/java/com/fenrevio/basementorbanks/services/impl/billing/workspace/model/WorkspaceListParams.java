/*
 * Looks up one workspace by id, with the token given at construction.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WorkspaceListParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;

    public WorkspaceListParams(BankToken token) {
        this.token = token;
    }

}
