/*
 * Maps each Pix billing request to the URL a call targets. Each of the fourteen methods pairs with
 * one PixBillingInterface operation, with getAuthUrl pairing with getToken. Methods return a plain
 * String and declare no checked exception, unlike the converter and service interfaces.
 */
package com.fenrevio.basementorbanks.services.billing.pix;

import com.fenrevio.basementorbanks.model.BankCredentials;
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

public interface PixBillingURLConverterInterface {

    /**
     * Each method receives the whole parameter object, so any part of the URL that depends on the
     * request must come from that object.
     */
    String getCreatePixNowUrl(PixNowParams data);

    String getCancelPixNowUrl(PixNowCancelParams data);

    String getListPixNowUrl(PixNowListParams data);

    String getCreatePixDueUrl(PixDueParams data);

    String getCancelPixDueUrl(PixDueCancelParams data);

    String getListPixDueUrl(PixDueListParams data);

    /**
     * The combined listing has its own parameter type, so its URL is built apart from the PixNow
     * and PixDue listing URLs.
     */
    String getListAllUrl(PixListAllParams data);

    /**
     * Takes BankCredentials instead of a request object, matching the argument of
     * PixBillingInterface.getToken.
     */
    String getAuthUrl(BankCredentials credentials);

    /**
     * The return request URL pairs with pixReturn in PixBillingInterface and with
     * toObjectAskReturn in the converter.
     */
    String getAskReturnUrl(PixReturnParams data);

    String getListPixReturnUrl(PixReturnListParams data);

    String getCreateWebhookUrl(WebhookPixParam data);

    String getCancelWebhookUrl(WebhookPixCancelParam data);

    String getListWebHookUrl(WebhookPixListParam data);

    /**
     * Pairs with listAllWebHooks, which takes WebhookPixListAllParam as well.
     */
    String getListAllWebhookUrl(WebhookPixListAllParam data);

}
