/*
 * Builds the endpoint address for each workspace operation from that operation's parameter object.
 * getAuth builds the token endpoint from credentials alone, before any token is available.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public interface WorkspaceURL {

    String getCreate(WorkspaceParams workspace);

    String getUpdate(WorkspaceParams workspace);

    String getDelete(WorkspaceDeleteParams workspace);

    String getList(WorkspaceListParams workspace);

    String getListAll(WorkspaceListAllParams workspace);

    String getAuth(BankCredentials credentials);

}
