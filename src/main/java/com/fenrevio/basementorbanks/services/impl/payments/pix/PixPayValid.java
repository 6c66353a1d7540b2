/*
 * Declares yavi constraint checks for each Pix parameter type, returning the violations so callers
 * can stop before any request is sent.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;

public interface PixPayValid {

    ConstraintViolations isValid(PixPayParams vo);

    ConstraintViolations isValid(PixPayListParams vo);

    ConstraintViolations isValid(PixPayListAllParams vo);

}
