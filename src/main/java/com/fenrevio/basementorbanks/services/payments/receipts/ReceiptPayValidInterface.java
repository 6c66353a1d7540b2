/*
 * Declares one validation check per receipt params type, overloaded on the params class so the
 * compiler picks the check; each returns YAVI ConstraintViolations, which is empty when the params
 * pass.
 */
package com.fenrevio.basementorbanks.services.payments.receipts;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestParams;

public interface ReceiptPayValidInterface {

    ConstraintViolations isValid(ReceiptPayListAllParams params);

    ConstraintViolations isValid(ReceiptPayRequestListAllParams params);

    ConstraintViolations isValid(ReceiptPayRequestParams params);

    ConstraintViolations isValid(ReceiptPayFileParams params);

}
