/*
 * Checks statement parameters with YAVI and returns the violations found, which are empty when the
 * parameters pass.
 */
package com.fenrevio.basementorbanks.services.impl.statements;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;

public interface StatementsValid {

    ConstraintViolations isValid(StatementParams params);

}
