/*
 * Validates each slip-payment parameter type with YAVI, returning ConstraintViolations whose
 * isValid() the Santander client checks before it sends any request to the bank.
 */
package com.fenrevio.basementorbanks.services.payments.slip;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayParams;

public interface SlipPayValidInterface {

    ConstraintViolations isValid(final SlipPayParams vo);

    ConstraintViolations isValid(final SlipPayListParams vo);

    ConstraintViolations isValid(final SlipPayListAllParams vo);

}
