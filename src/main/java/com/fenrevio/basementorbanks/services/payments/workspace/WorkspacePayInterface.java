/*
 * Declares the workspace operations a bank backend offers: create, update, delete, fetch one and
 * fetch a page. Each takes a parameter object and returns a result that pairs those parameters
 * with the parsed outcome and the validation findings. In the implementation shown, the token from
 * getToken is read from each parameter object, so it has to be obtained before any other call.
 */
package com.fenrevio.basementorbanks.services.payments.workspace;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayInterface {

    ProcessResult<WorkspacePayParams, WorkspacePay> createWorkspace(WorkspacePayParams payParams) throws BankException;
    ProcessResult<WorkspacePayParams, WorkspacePay> update(WorkspacePayParams payParams) throws BankException;
    /**
     * Delete yields only a boolean result because nothing is parsed from the reply.
     */
    ProcessBooleanResult<WorkspacePayDeleteParams> delete(WorkspacePayDeleteParams payParams) throws BankException;
    ProcessResult<WorkspacePayListAllParams, WorkspacePayListAll> listAll(WorkspacePayListAllParams payParams) throws BankException;
    ProcessResult<WorkspacePayListParams, WorkspacePay> list(WorkspacePayListParams payParams) throws BankException;

    BankToken getToken(BankCredentials credentials) throws BankException;
}
