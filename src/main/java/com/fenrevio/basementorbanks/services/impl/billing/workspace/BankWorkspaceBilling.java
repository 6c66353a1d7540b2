/*
 * Routes workspace operations to a bank-specific WorkspaceInterface implementation chosen from the
 * bank type in the caller's credentials. Each public method reads the credentials from its
 * parameter's token, asks get for an implementation, and forwards the same parameter object
 * unchanged. It returns whatever result that implementation builds. No state is kept between
 * calls, because get builds a fresh implementation every time.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.impl.santander.SantanderWorkspaceImpl;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public class BankWorkspaceBilling {

    /**
     * The token and its credentials must be non-null here, since they are dereferenced before the
     * implementation's own validation can report them as violations.
     */
    public ProcessResult<WorkspaceParams, Workspace> create(WorkspaceParams workspace) throws BankException, BankNotSupportedException {
        WorkspaceInterface found = get(workspace.getToken().getBankCredentials());
        return found.createWorkspace(workspace);
    }

    public ProcessResult<WorkspaceParams, Workspace> update(WorkspaceParams workspace) throws BankException, BankNotSupportedException {
        WorkspaceInterface find = get(workspace.getToken().getBankCredentials());
        return find.update(workspace);
    }

    public ProcessBooleanResult<WorkspaceDeleteParams> delete(WorkspaceDeleteParams workspace) throws BankException, BankNotSupportedException {
        WorkspaceInterface found = get(workspace.getToken().getBankCredentials());
        return found.delete(workspace);
    }

    public ProcessResult<WorkspaceListAllParams, WorkspaceListAll> listAll(WorkspaceListAllParams params) throws BankException, BankNotSupportedException {
        WorkspaceInterface found = get(params.getToken().getBankCredentials());
        return found.listAll(params);
    }

    public ProcessResult<WorkspaceListParams, Workspace> list(WorkspaceListParams workspace) throws BankException, BankNotSupportedException {
        WorkspaceInterface found = get(workspace.getToken().getBankCredentials());
        return found.list(workspace);
    }

    /**
     * Unlike the other operations, this one takes credentials directly, so a token can be obtained
     * before any token exists.
     */
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        WorkspaceInterface found = get(crendentials);
        return found.getToken(crendentials);
    }

    /**
     * Only SANTANDER is mapped to an implementation, and every other type raises
     * BankNotSupportedException carrying the type's name. A null bank type makes the switch itself
     * throw NullPointerException.
     */
    private WorkspaceInterface get(BankCredentials credentials) throws BankNotSupportedException {
        BankType type = credentials.getBankType();
        switch (type) {
            case SANTANDER:
                return new SantanderWorkspaceImpl();
            default:
                throw new BankNotSupportedException(type.toString());
        }
    }


}
