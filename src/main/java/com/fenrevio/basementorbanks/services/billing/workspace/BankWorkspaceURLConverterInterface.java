/*
 * Builds the request URL for each workspace operation from its params, and the auth URL from
 * credentials. The returned string is the address passed to the exchange calls.
 */
package com.fenrevio.basementorbanks.services.billing.workspace;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;

public interface BankWorkspaceURLConverterInterface {

    String getCreate(WorkspaceParams workspaceParams);

    String getUpdate(WorkspaceParams workspaceParams);

    /**
     * The Santander delete calls this before validating, so it may receive params that fail
     * validation.
     */
    String getDelete(WorkspaceDeleteParams workspaceDeleteParams);

    String getList(WorkspaceListParams workspaceListParams);

    String getListAll(WorkspaceListAllParams workspaceListAllParams);

    String getAuth(BankCredentials credentials);


}
