/*
 * Converts between workspace objects and the text exchanged with the bank. Params are serialized
 * into request bodies, and response bodies are parsed into Workspace or WorkspaceListAll.
 */
package com.fenrevio.basementorbanks.services.billing.workspace;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;

public interface BankWorkspaceConverterInterface {

    /**
     * The Santander implementation uses this overload to build the body for both create and
     * update.
     */
    String toText(WorkspaceParams geracaoWorkspaceParams) throws BankException;

    /**
     * Parses the response of create, update and single-workspace list calls.
     */
    Workspace toObject(String text) throws BankException;

    String toText(WorkspaceDeleteParams geracaoWorkspaceDeleteParams) throws BankException;

    String toText(WorkspaceListAllParams geracaoWorkspaceListAllParams) throws BankException;

    /**
     * Parses only list-all responses; single-workspace replies go through toObject.
     */
    WorkspaceListAll toObjectListAll(String text) throws BankException;

    String toText(WorkspaceListParams geracaoWorkspaceListParams) throws BankException;

}
