/*
 * Declares validation for the three pix params types. Each overload returns the YAVI
 * ConstraintViolations whose isValid() result decides whether the service calls the bank at all.
 */
package com.fenrevio.basementorbanks.services.payments.pix;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayParams;

/**
 * Validador dos parâmetros de pagamento via pix.
 */
public interface PixPayValidInterface {

    ConstraintViolations isValid(PixPayParams object);

    ConstraintViolations isValid(PixPayListParams object);

    ConstraintViolations isValid(PixPayListAllParams object);

}
