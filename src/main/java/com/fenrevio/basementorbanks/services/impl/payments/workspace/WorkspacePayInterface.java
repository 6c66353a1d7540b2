/*
 * Per-bank contract for workspace payment operations, implemented for Santander and selected by
 * BankWorkspacePayments from the credentials' bank type. Each operation takes its own params
 * object and returns a ProcessResult typed by request and response, or a ProcessBooleanResult for
 * delete.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayInterface {
    ProcessResult<WorkspacePayParams, WorkspacePay> createWorkspace (WorkspacePayParams workspace) throws BankException;
    ProcessResult<WorkspacePayParams, WorkspacePay> update (WorkspacePayParams workspace) throws BankException;
    ProcessBooleanResult<WorkspacePayDeleteParams> delete (WorkspacePayDeleteParams workspace) throws BankException;
    ProcessResult<WorkspacePayListAllParams, WorkspacePayListAll> listAll (WorkspacePayListAllParams params) throws BankException;
    ProcessResult<WorkspacePayListParams, WorkspacePay> list (WorkspacePayListParams workspace) throws BankException;
    /**
     * Exchanges credentials for a BankToken; the other operations find their credentials through
     * the token carried inside their params, so they rely on a token already obtained.
     */
    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException;
}
