/*
 * Contract for validating each slip-billing parameter type with the YAVI library, using one
 * overload per type. Each method returns ConstraintViolations instead of throwing. A caller can
 * therefore check whether the result is valid and read every violation together, rather than
 * catching an exception.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;

public interface SlipBillingValid {
    ConstraintViolations isValid(SlipParams params);
    ConstraintViolations isValid(SlipUpdateParams params);
    ConstraintViolations isValid(SlipListParams params);
    ConstraintViolations isValid(SlipListAllParams params);
    ConstraintViolations isValid(SlipFileParams params);
}
