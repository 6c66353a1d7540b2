/*
 * Declares validation of AccountsParams, giving any constraint violations.
 */
package com.fenrevio.basementorbanks.services.impl.accounts;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;

public interface AccountsValid {

    ConstraintViolations isValid(AccountsParams params);

}
