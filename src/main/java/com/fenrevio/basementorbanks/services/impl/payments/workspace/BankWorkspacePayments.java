/*
 * Routes each workspace payment operation to a bank-specific WorkspacePayInterface, chosen by the
 * bank type in the caller's credentials. Every public method reads the BankCredentials, either
 * from the token inside the params or passed directly for getToken. It then asks get for an
 * implementation and returns that implementation's result unchanged. No state is kept: a fresh
 * implementation is built on each call. Still, every operation except getToken needs params whose
 * token already carries credentials.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.impl.santander.SantanderWorkspacePayImpl;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;

public class BankWorkspacePayments {

    /**
     * Needs workspace.getToken() and its credentials to be non-null, because both are dereferenced
     * before any bank call; the same holds for update, delete, listAll and list below.
     */
    public ProcessResult<WorkspacePayParams, WorkspacePay> create(WorkspacePayParams workspace) throws BankException, BankNotSupportedException {
        WorkspacePayInterface found = get(workspace.getToken().getBankCredentials());
        return found.createWorkspace(workspace);
    }

    public ProcessResult<WorkspacePayParams, WorkspacePay> update(WorkspacePayParams workspace) throws BankException, BankNotSupportedException {
        WorkspacePayInterface found = get(workspace.getToken().getBankCredentials());
        return found.update(workspace);
    }

    public ProcessBooleanResult<WorkspacePayDeleteParams> delete(WorkspacePayDeleteParams workspace) throws BankException, BankNotSupportedException {
        WorkspacePayInterface found = get(workspace.getToken().getBankCredentials());
        return found.delete(workspace);
    }

    public ProcessResult<WorkspacePayListAllParams, WorkspacePayListAll> listAll(WorkspacePayListAllParams params) throws BankException, BankNotSupportedException {
        WorkspacePayInterface found = get(params.getToken().getBankCredentials());
        return found.listAll(params);
    }

    public ProcessResult<WorkspacePayListParams, WorkspacePay> list(WorkspacePayListParams workspace) throws BankException, BankNotSupportedException {
        WorkspacePayInterface found = get(workspace.getToken().getBankCredentials());
        return found.list(workspace);
    }

    /**
     * Works straight from the credentials because no token exists yet; the other operations read
     * their credentials through the token inside their params.
     */
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        WorkspacePayInterface found = get(crendentials);
        return found.getToken(crendentials);
    }

    /**
     * Only SANTANDER maps to an implementation, and a new one is built per call. Any other bank
     * type raises BankNotSupportedException carrying the type's name. A null bank type fails in
     * the switch with a NullPointerException before reaching default.
     */
    private WorkspacePayInterface get(BankCredentials credentials) throws BankNotSupportedException{
        BankType type = credentials.getBankType();
        switch (type){
            case SANTANDER:
                return new SantanderWorkspacePayImpl();
            default:
                throw new BankNotSupportedException(type.toString());
        }
    }

}
