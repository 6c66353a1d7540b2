/*
 * Declares validation for each slip-billing parameter type, returning YAVI ConstraintViolations
 * rather than throwing.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;

public interface BankSlipBillingValidateInterface {

    /**
     * An empty ConstraintViolations means the parameters passed, and its isValid() then returns
     * true.
     */
    ConstraintViolations isValid(BankSlipParams params);

    ConstraintViolations isValid(BankSlipListParams params);

    ConstraintViolations isValid(BankSlipListAllParams params);

    ConstraintViolations isValid(BankSlipFileParams params);

}
