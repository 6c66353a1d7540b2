/*
 * Lists payment workspaces with optional limit, offset and sort text, each null until set; the
 * token is required at construction.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WorkspacePayListAllParams implements ParamsInterface {

    private BankToken token;
    private Integer limit;
    private Integer offset;
    private String sort;

    public WorkspacePayListAllParams(BankToken token) {
        this.token = token;
    }
}
