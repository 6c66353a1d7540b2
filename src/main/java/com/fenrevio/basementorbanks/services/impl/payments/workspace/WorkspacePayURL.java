/*
 * Supplies the endpoint URL for each workspace payment operation. The authentication URL is built
 * from the credentials alone, and every other URL from the params of its own operation.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayURL {
    String getAuthUrl(BankCredentials credentials);
    String getCreateUrl(WorkspacePayParams params);
    String getUpdateUrl(WorkspacePayParams params);
    String getDeleteUrl(WorkspacePayDeleteParams params);
    String getListUrl(WorkspacePayListParams params);
    String getListAllUrl(WorkspacePayListAllParams params);
}
