/*
 * Declares validation for each slip-payment params type. Each method returns YAVI
 * ConstraintViolations, which callers check with isValid before sending any request.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;

public interface SlipPayValid {

    ConstraintViolations isValid(SlipPayParams params);

    ConstraintViolations isValid(SlipPayListParams params);

    ConstraintViolations isValid(SlipPayListAllParams params);

}
