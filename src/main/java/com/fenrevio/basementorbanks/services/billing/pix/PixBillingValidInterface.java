/*
 * Declares YAVI validation for the Pix billing request types. There is one isValid overload for
 * every parameter type that PixBillingURLConverterInterface takes, except BankCredentials. Because
 * overloads are chosen at compile time, a new request type needs its own entry here.
 */
package com.fenrevio.basementorbanks.services.billing.pix;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixParam;

public interface PixBillingValidInterface {

    /**
     * Problems are reported through the returned ConstraintViolations rather than an exception,
     * since none is declared. In YAVI an empty result means every constraint held, and
     * ConstraintViolations.isValid() then returns true.
     */
    ConstraintViolations isValid(PixNowParams data);

    ConstraintViolations isValid(PixNowCancelParams data);

    ConstraintViolations isValid(PixNowListParams data);

    /**
     * Webhook parameter types share the isValid name with the charge types, so the argument's
     * declared type decides which rules apply.
     */
    ConstraintViolations isValid(WebhookPixParam data);

    ConstraintViolations isValid(WebhookPixListParam data);

    ConstraintViolations isValid(WebhookPixListAllParam data);

    ConstraintViolations isValid(PixDueParams data);

    ConstraintViolations isValid(PixDueCancelParams data);

    ConstraintViolations isValid(PixDueListParams data);

    /**
     * PixListAllParams is validated separately from the PixNow and PixDue list parameters,
     * matching its own URL method.
     */
    ConstraintViolations isValid(PixListAllParams data);

    ConstraintViolations isValid(PixReturnParams data);

    ConstraintViolations isValid(PixReturnListParams data);

    /**
     * WebhookPixCancelParam completes the webhook group of create, list, list-all and cancel
     * validations.
     */
    ConstraintViolations isValid(WebhookPixCancelParam data);

}
