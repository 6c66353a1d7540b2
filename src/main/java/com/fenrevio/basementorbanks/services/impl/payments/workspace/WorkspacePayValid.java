/*
 * Checks each kind of workspace params and returns yavi ConstraintViolations instead of throwing;
 * an empty result means the params passed. The overload is picked at compile time from the
 * argument's declared type.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayValid {
    ConstraintViolations isValid(WorkspacePayParams params);
    ConstraintViolations isValid(WorkspacePayDeleteParams params);
    ConstraintViolations isValid(WorkspacePayListParams params);
    ConstraintViolations isValid(WorkspacePayListAllParams params);

}
