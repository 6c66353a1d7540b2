/*
 * Defines the Pix billing operations a bank implementation provides. It covers create, cancel and
 * list calls for PixNow and PixDue charges, returns, webhooks, a combined listAll, and token
 * retrieval. Create and list calls return a ProcessResult typed by a parameter type and a model,
 * while cancel calls return a ProcessBooleanResult. Every method declares BankException.
 */
package com.fenrevio.basementorbanks.services.billing.pix;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.billing.pix.model.PixListAll;
import com.fenrevio.basementorbanks.services.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDue;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNow;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturn;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPix;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListAll;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixParam;

public interface PixBillingInterface {

    ProcessResult<PixNowParams, PixNow> createPixNow(PixNowParams param) throws BankException;

    /**
     * Cancel operations return ProcessBooleanResult rather than a ProcessResult carrying a model;
     * the same holds for cancelPixDue and cancelWebhook.
     */
    ProcessBooleanResult cancelPixNow(PixNowCancelParams param) throws BankException;

    ProcessResult<PixNowListParams, PixNow> listPixNow(PixNowListParams param) throws BankException;

    ProcessResult<PixDueParams, PixDue> createPixDue(PixDueParams param) throws BankException;

    ProcessBooleanResult cancelPixDue(PixDueCancelParams param) throws BankException;

    ProcessResult<PixDueParams, PixDue> listPixDue(PixDueListParams param) throws BankException;

    /**
     * listAll uses its own PixListAllParams and PixListAll types rather than the PixNow or PixDue
     * ones, matching getListAllUrl and toObjectPixListAll in the companion interfaces.
     */
    ProcessResult<PixListAllParams, PixListAll> listAll(PixListAllParams param) throws BankException;

    /**
     * pixReturn takes the PixReturnParams that the converter can serialize with toText and that
     * getAskReturnUrl maps to a URL; toObjectAskReturn builds the PixReturn type carried here.
     */
    ProcessResult<PixReturnParams, PixReturn> pixReturn(PixReturnParams param) throws BankException;

    ProcessResult<PixReturnParams, PixReturn> listPixReturn(PixReturnListParams param) throws BankException;

    /**
     * Webhook registration takes WebhookPixParam, which PixBillingConverterInterface can serialize
     * and which getCreateWebhookUrl maps to an endpoint.
     */
    ProcessResult<WebhookPixListParam, WebhookPix> createWebhook(WebhookPixParam param) throws BankException;

    ProcessBooleanResult cancelWebhook(WebhookPixCancelParam param) throws BankException;

    ProcessResult<WebhookPixListParam, WebhookPix> listWebHooks(WebhookPixListParam param) throws BankException;

    ProcessResult<WebhookPixListAllParam, WebhookPixListAll> listAllWebHooks(WebhookPixListAllParam param) throws BankException;

    /**
     * getToken takes BankCredentials, the type getAuthUrl uses, and returns a BankToken. No other
     * method here takes credentials or a token in its signature.
     */
    BankToken getToken(BankCredentials credentials) throws BankException;

}
