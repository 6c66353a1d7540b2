/*
 * Sets the contract for one bank's workspace operations: create, update, delete, fetch one, fetch
 * all, and obtain a token. Results pair the input with the parsed output in a ProcessResult,
 * except delete, which reports only a flag through ProcessBooleanResult. The token returned by
 * getToken is what the other operations' parameters carry.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public interface WorkspaceInterface {

    ProcessResult<WorkspaceParams, Workspace> createWorkspace(WorkspaceParams workspace) throws BankException;

    ProcessResult<WorkspaceParams, Workspace> update(WorkspaceParams workspace) throws BankException;

    ProcessBooleanResult<WorkspaceDeleteParams> delete(WorkspaceDeleteParams workspace) throws BankException;

    ProcessResult<WorkspaceListAllParams, WorkspaceListAll> listAll(WorkspaceListAllParams params) throws BankException;

    ProcessResult<WorkspaceListParams, Workspace> list(WorkspaceListParams workspace) throws BankException;

    /**
     * The only operation that takes credentials rather than a token-carrying parameter object.
     */
    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;

    /**
     * Exposes the same mapping the implementation uses internally, so callers can convert text
     * consistently.
     */
    WorkspaceConverter getConverter();

}
