/*
 * Declares how a bank implementation turns workspace parameter objects into request body text and
 * turns response text back into workspace objects. Every method receives the environment type so a
 * mapping may differ per environment, and any method may fail with BankException.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public interface WorkspaceConverter {

    String toText(WorkspaceParams workspace, EnvironmentType environmentType) throws BankException;

    /**
     * Kept separate from the create overload of toText so an update body can carry a different set
     * of fields than a create body.
     */
    String toTextUpdate(WorkspaceParams workspace, EnvironmentType environmentType) throws BankException;

    Workspace toObject(String json, EnvironmentType environmentType) throws BankException;

    String toText(WorkspaceDeleteParams params, EnvironmentType environmentType) throws BankException;

    String toText(WorkspaceListAllParams params, EnvironmentType environmentType) throws BankException;

    /**
     * Parses a response holding many workspaces, whereas toObject yields a single Workspace.
     */
    WorkspaceListAll toObjectListAll(String text, EnvironmentType environmentType) throws BankException;

    String toText(WorkspaceListParams params, EnvironmentType environmentType) throws BankException;

}
