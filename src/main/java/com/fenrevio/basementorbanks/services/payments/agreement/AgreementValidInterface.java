/*
 * Declares one YAVI validation overload per agreement parameter type; the Santander service sends
 * a request only when the returned ConstraintViolations report valid, and otherwise hands the
 * violations back to its caller.
 */
package com.fenrevio.basementorbanks.services.payments.agreement;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;

public interface AgreementValidInterface {

    ConstraintViolations isValid(AgreementParams params);

    ConstraintViolations isValid(AgreementConfirmationParams params);

    ConstraintViolations isValid(AgreementListParams params);

    ConstraintViolations isValid(AgreementListAllParams params);
}
