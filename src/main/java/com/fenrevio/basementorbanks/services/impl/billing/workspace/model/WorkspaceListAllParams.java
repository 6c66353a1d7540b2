/*
 * Listing of workspaces with optional limit, offset and sort text, each null unless set; the token
 * is required at construction.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WorkspaceListAllParams implements ParamsInterface {

    private BankToken token;
    private Integer limit;
    private Integer offset;
    private String sort;

    public WorkspaceListAllParams(BankToken token) {
        this.token = token;
    }

}
