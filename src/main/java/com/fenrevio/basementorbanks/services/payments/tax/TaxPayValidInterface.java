/*
 * Checks each tax payment parameter type through isValid overloads that return YAVI
 * ConstraintViolations. The argument's static type picks the overload.
 */
package com.fenrevio.basementorbanks.services.payments.tax;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayParams;

public interface TaxPayValidInterface {
    ConstraintViolations isValid(TaxPayParams createParams);

    ConstraintViolations isValid(TaxPayListParams listParams);

    ConstraintViolations isValid(TaxPayListAllParams listAllParams);
}
