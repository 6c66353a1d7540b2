/*
 * Declares validation for the three tax payment parameter types through overloads. Java picks the
 * overload from the argument's static type, and each returns yavi ConstraintViolations for that
 * object.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;

public interface TaxPayValid {

    ConstraintViolations isValid(TaxPayParams taxPayParams);

    ConstraintViolations isValid(TaxPayListParams taxPayParams);

    ConstraintViolations isValid(TaxPayListAllParams taxPayParams);

}
