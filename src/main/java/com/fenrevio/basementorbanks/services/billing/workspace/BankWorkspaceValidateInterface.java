/*
 * Checks each kind of workspace params with YAVI and returns the violations found. The Santander
 * implementation sends a request only when isValid() on the result is true; otherwise it hands the
 * violations back without contacting the bank.
 */
package com.fenrevio.basementorbanks.services.billing.workspace;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;

public interface BankWorkspaceValidateInterface {

    ConstraintViolations isValid(WorkspaceParams workspaceParams);

    ConstraintViolations isValid(WorkspaceDeleteParams workspaceDeleteParams);

    ConstraintViolations isValid(WorkspaceListParams workspaceListParams);

    ConstraintViolations isValid(WorkspaceListAllParams workspaceListAllParams);

}
