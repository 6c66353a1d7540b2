/*
 * Declares how endpoint addresses are built: one method per workspace operation, plus the
 * authentication address. Each takes the same parameter object as the matching operation, so the
 * address can depend on that object's environment and identifiers.
 */
package com.fenrevio.basementorbanks.services.payments.workspace;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayURLConverterInterface {

    String getAuthUrl(BankCredentials bankCredentials);
    String getCreateUrl(WorkspacePayParams params);
    String getUpdateUrl(WorkspacePayParams params);
    String getDeleteUrl(WorkspacePayDeleteParams params);
    String getListUrl(WorkspacePayListParams params);
    String getListAllUrl(WorkspacePayListAllParams params);

}
