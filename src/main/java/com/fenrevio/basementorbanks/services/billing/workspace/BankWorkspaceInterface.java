/*
 * Declares the workspace operations a bank integration offers: create, update, delete, list one,
 * list all, token retrieval and access to its converter. The result-returning operations wrap the
 * input params, the parsed result and the validation violations in a ProcessResult. Callers
 * therefore check the violations before trusting the result.
 */
package com.fenrevio.basementorbanks.services.billing.workspace;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;

public interface BankWorkspaceInterface {

    ProcessResult<WorkspaceParams, Workspace> createWorkspace(WorkspaceParams workspaceParams) throws BankException;

    ProcessResult<WorkspaceParams, Workspace> update(WorkspaceParams workspaceParams) throws BankException;

    /**
     * Returns a plain boolean instead of a ProcessResult, so validation violations are not handed
     * back to the caller.
     */
    boolean delete(WorkspaceDeleteParams workspaceDeleteParams) throws BankException;

    ProcessResult<WorkspaceListAllParams, WorkspaceListAll> listAll(WorkspaceListAllParams workspaceListAllParams) throws BankException;

    ProcessResult<WorkspaceListParams, Workspace> list(WorkspaceListParams workspaceListParams) throws  BankException;

    /**
     * Returns a BankToken, the type the other operations read from their params via getToken() in
     * the Santander implementation.
     */
    BankToken getToken(BankCredentials credentials) throws BankException;

    BankWorkspaceConverterInterface getConverter();

}
