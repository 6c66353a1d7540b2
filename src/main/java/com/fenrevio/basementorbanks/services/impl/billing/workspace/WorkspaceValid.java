/*
 * Checks each workspace parameter type with the yavi library. The returned ConstraintViolations
 * decide whether a request is sent, and each overload serves one kind of operation.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public interface WorkspaceValid {

    ConstraintViolations isValid(WorkspaceParams workspace);

    ConstraintViolations isValid(WorkspaceDeleteParams workspace);

    ConstraintViolations isValid(WorkspaceListParams workspace);

    ConstraintViolations isValid(WorkspaceListAllParams workspace);

}
