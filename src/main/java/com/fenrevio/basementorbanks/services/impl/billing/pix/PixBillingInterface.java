/*
 * Defines the operations one bank must implement for Pix billing: immediate charges, charges with
 * a due date, returns, webhooks, a combined listing, and authentication. BankPixBilling picks an
 * implementation by bank type and forwards its calls here unchanged. getToken turns
 * BankCredentials into the BankToken that every other method takes, so it has to run before them.
 * Results come back as ProcessResult, typed by the request and response models, or as
 * ProcessBooleanResult for cancellations. Only BankException is declared, leaving unsupported-bank
 * failures to whoever selects the implementation.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAll;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDue;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNow;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturn;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPix;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAll;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixParam;

public interface PixBillingInterface {

    /**
     * Each operation receives the params and the token of an authenticated session. The first type
     * argument of ProcessResult matches the params type, pairing each request with its result.
     */
    ProcessResult<PixNowParams, PixNow> createPixNow(BankToken token, PixNowParams params) throws BankException;

    ProcessBooleanResult cancelPixNow(BankToken token, PixNowCancelParams params) throws BankException;

    ProcessResult<PixNowListParams, PixNow> listPixNow(BankToken token, PixNowListParams params) throws BankException;

    ProcessResult<PixDueParams, PixDue> createPixDue(BankToken token, PixDueParams params) throws BankException;

    ProcessBooleanResult cancelPixDue(BankToken token, PixDueCancelParams params) throws BankException;

    ProcessResult<PixDueListParams, PixDue> listPixDue(BankToken token, PixDueListParams params) throws BankException;

    ProcessResult<PixListAllParams, PixListAll> listAll(BankToken token, PixListAllParams params) throws BankException;

    ProcessResult<PixReturnParams, PixReturn> pixReturn(BankToken token, PixReturnParams params) throws BankException;

    ProcessResult<PixReturnListParams, PixReturn> listPixReturn(BankToken token, PixReturnListParams params) throws BankException;

    ProcessResult<WebhookPixParam, WebhookPix> createWebhook(BankToken token, WebhookPixParam params) throws BankException;

    ProcessBooleanResult cancelWebhook(BankToken token, WebhookPixCancelParam params) throws BankException;

    ProcessResult<WebhookPixListParam, WebhookPix> listWebHooks(BankToken token, WebhookPixListParam params) throws BankException;

    ProcessResult<WebhookPixListAllParam, WebhookPixListAll> listAllWebHooks(BankToken token, WebhookPixListAllParam params) throws BankException;

    /**
     * Takes raw credentials instead of a token. The ProcessResult carries the credentials on its
     * params side and the new BankToken as its result.
     */
    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException ;
}
