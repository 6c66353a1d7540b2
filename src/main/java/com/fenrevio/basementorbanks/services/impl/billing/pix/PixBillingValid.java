/*
 * Declares per-operation checks on request params using YAVI, returning the ConstraintViolations
 * found rather than throwing. One isValid overload exists for each params type the Pix operations
 * accept, selected by the argument's static type. An empty result means the params met every
 * constraint; what happens on a non-empty one is up to the caller.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixParam;

public interface PixBillingValid {

    ConstraintViolations isValid(PixNowParams params);

    ConstraintViolations isValid(PixNowCancelParams params);

    ConstraintViolations isValid(PixNowListParams params);

    ConstraintViolations isValid(WebhookPixParam params);

    ConstraintViolations isValid(WebhookPixListParam params);

    ConstraintViolations isValid(WebhookPixListAllParam params);

    ConstraintViolations isValid(PixDueParams params);

    ConstraintViolations isValid(PixDueCancelParams params);

    ConstraintViolations isValid(PixDueListParams params);

    ConstraintViolations isValid(PixListAllParams params);

    ConstraintViolations isValid(PixReturnParams params);

    ConstraintViolations isValid(PixReturnListParams params);

    /**
     * Declaration order has no effect here; the WebhookPixCancelParam overload is chosen by
     * argument type like the others.
     */
    ConstraintViolations isValid(WebhookPixCancelParam params);
}
