/*
 * Validates balance params, returning the constraint violations found instead of throwing on bad
 * input.
 */
package com.fenrevio.basementorbanks.services.impl.balance;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;

public interface BalanceValid {

    ConstraintViolations isValid(BalanceParams params);

}
