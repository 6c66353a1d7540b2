/*
 * Declares how a bank implementation builds the endpoint address for each Pix operation, with one
 * method per operation. Each method takes the same token and params the operation receives, so
 * path or query parts can be drawn from either. getAuthUrl is the exception: it takes
 * BankCredentials because it serves the token request itself, before any token exists. Return
 * values are plain strings, and any encoding is left to the implementation.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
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

public interface PixBillingURL {

    String getCreatePixNowUrl(BankToken token, PixNowParams params);

    String getCancelPixNowUrl(BankToken token, PixNowCancelParams params);

    String getListPixNowUrl(BankToken token, PixNowListParams params);

    String getCreatePixDueUrl(BankToken token, PixDueParams params);

    String getCancelPixDueUrl(BankToken token, PixDueCancelParams params);

    String getListPixDueUrl(BankToken token, PixDueListParams params);

    String getListAllUrl(BankToken token, PixListAllParams params);

    String getAuthUrl(BankCredentials credentials);

    /**
     * Builds the address for PixBillingInterface.pixReturn, keyed on the same PixReturnParams that
     * operation takes.
     */
    String getAskReturnUrl(BankToken token, PixReturnParams param);

    String getListPixReturnUrl(BankToken token, PixReturnListParams param);

    String getCreateWebhookUrl(BankToken token, WebhookPixParam params);

    String getCancelWebhookUrl(BankToken token, WebhookPixCancelParam params);

    String getListWebHookUrl(BankToken token, WebhookPixListParam params);

    String getListAllWebhookUrl(BankToken token, WebhookPixListAllParam params);

}
