/*
 * Converts between the bank's JSON text and the workspace models: a list response, a
 * single-workspace response, and a request body built from WorkspacePayParams. The environment
 * type is passed to every method, but the Santander converter reads it only when parsing list
 * responses.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayConverter {
    WorkspacePayListAll textToWorkspaces(String json, EnvironmentType environmentType) throws BankException;
    WorkspacePay textToWorkspace(String json, EnvironmentType environmentType) throws BankException;
    String objectToText(WorkspacePayParams workspace, EnvironmentType environmentType) throws BankException;
}
