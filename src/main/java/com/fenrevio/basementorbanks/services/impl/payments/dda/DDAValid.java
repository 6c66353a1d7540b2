/*
 * Checks DDAParams and returns the yavi constraint violations found, which are empty when the
 * params are acceptable.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;

public interface DDAValid {

    ConstraintViolations isValid(DDAParams params);

}
