/*
 * Declares validation of agreement parameters, with one isValid overload per parameter type. Each
 * returns yavi ConstraintViolations, which the connector checks before building any request, so
 * input that fails the check is never sent.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;

public interface AgreementValid {

    ConstraintViolations isValid(AgreementParams params);

    ConstraintViolations isValid(AgreementConfirmationParams params);

    ConstraintViolations isValid(AgreementListParams params);

    ConstraintViolations isValid(AgreementListAllParams params);

}
