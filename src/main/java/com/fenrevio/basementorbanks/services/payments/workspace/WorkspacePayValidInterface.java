/*
 * Declares validation of workspace parameters, overloaded by parameter type. Each method returns
 * YAVI ConstraintViolations, and the calling code makes the bank request only when isValid() on
 * that result is true.
 */
package com.fenrevio.basementorbanks.services.payments.workspace;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayParams;

public interface WorkspacePayValidInterface {

    ConstraintViolations isValid(WorkspacePayParams param);
    ConstraintViolations isValid(WorkspacePayDeleteParams param);
    ConstraintViolations isValid(WorkspacePayListParams param);
    ConstraintViolations isValid(WorkspacePayListAllParams param);

}
