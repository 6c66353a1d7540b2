/*
 * Validates Santander DDA query params with yavi: both due dates must be present, and pageNumber
 * and limitRegs must be greater than 0.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.services.impl.payments.dda.DDAValid;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;

public class SantanderValidDDAImpl implements DDAValid {

    @Override
    public ConstraintViolations isValid(DDAParams params) {
        // A new validator is built on every call. yavi's greaterThan passes null values, so only a
        // set pageNumber or limitRegs of 0 or less is reported; prepare has already replaced a
        // null limitRegs with 200.
        Validator<DDAParams> validator = ValidatorBuilder.of(DDAParams.class)
                .constraint(DDAParams::getInitialDueDate, "initialDueDate", c -> c.notNull())
                .constraint(DDAParams::getFinalDueDate, "finalDueDate", c -> c.notNull())
                .constraint(DDAParams::getPageNumber, "pageNumber", c -> c.greaterThan(0))
                .constraint(DDAParams::getLimitRegs, "limitRegs", c -> c.greaterThan(0))
                .build();
        return validator.validate(params);
    }

}
