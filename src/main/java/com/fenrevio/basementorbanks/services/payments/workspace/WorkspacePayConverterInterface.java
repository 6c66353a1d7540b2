/*
 * Declares how workspace text is converted: two parsers turn a response body into a single
 * workspace or a paged list, and one serializer builds a request body from workspace parameters.
 */
package com.fenrevio.basementorbanks.services.payments.workspace;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayConverterInterface {

    WorkspacePayListAll textToWorkspaces(String text) throws BankException;
    WorkspacePay textToWorkspace(String text) throws BankException;
    String objectToText(WorkspacePayParams workspace) throws BankException;

}
