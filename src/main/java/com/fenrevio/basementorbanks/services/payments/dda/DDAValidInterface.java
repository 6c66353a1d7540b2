/*
 * Contract for checking DDA parameters, reporting problems as yavi ConstraintViolations.
 */
package com.fenrevio.basementorbanks.services.payments.dda;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;

public interface DDAValidInterface {

    ConstraintViolations isValid(DDAParams params);

}
