/*
 * Checks each kind of receipt params before any request is made. A caller sends nothing when the
 * returned ConstraintViolations are not valid, and hands those violations back instead.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestParams;

public interface ReceiptPayValid {

  ConstraintViolations isValid(ReceiptPayListAllParams params);

  ConstraintViolations isValid(ReceiptPayRequestListAllParams params);

  ConstraintViolations isValid(ReceiptPayRequestParams params);

  ConstraintViolations isValid(ReceiptPayFileParams params);

}
