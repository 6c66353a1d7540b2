/*
 * Names one workspace by id; the token comes through the constructor, the id through its setter.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WorkspaceDeleteParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;

    public WorkspaceDeleteParams(BankToken token) {
        this.token = token;
    }

}
