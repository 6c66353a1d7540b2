/*
 * Declares the serialization contract a bank implementation uses to talk to its API. The toText
 * overloads turn request params into a text body, the toObject methods parse a response string
 * into a model, and the prepareParams overloads adjust a params object before use. Overloads are
 * picked at compile time from the argument's static type, so a params value must be typed as its
 * concrete class to reach the intended one. Parsing and serializing declare BankException for
 * failures. prepareParams declares none and returns nothing, so any effect it has lands on the
 * passed object.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix;

import com.fenrevio.basementorbanks.exceptions.BankException;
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
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public interface PixBillingConverter {

    /**
     * Workspace parsing and serializing sit alongside the Pix types, so one implementation of this
     * interface must handle both.
     */
    Workspace toObjectWorkspace(String text) throws BankException;

    String toText(WorkspaceParams params) throws BankException;

    String toText(WebhookPixParam params) throws BankException;

    WebhookPix toObjectWebhook(String text) throws BankException;

    /**
     * Returns WebhookPixListAll whatever its name suggests; this is the parser for a full webhook
     * listing.
     */
    WebhookPixListAll toObjectWorkspaceListAll(String json) throws BankException;

    String toText(PixNowParams params) throws BankException;

    PixNow toObjectPixNow(String json) throws BankException;

    String toText(PixDueParams params) throws BankException;

    PixDue toObjectPixDue(String json) throws BankException;

    String toText(PixReturnParams params) throws BankException;

    PixReturn toObjectAskReturn(String json) throws BankException;

    PixListAll toObjectPixListAll(String json) throws BankException;

    /**
     * The prepareParams group has one overload for each params type taken by PixBillingInterface's
     * operations, getToken's BankCredentials aside.
     */
    void prepareParams(PixListAllParams params);

    void prepareParams(PixNowParams params);

    void prepareParams(PixNowCancelParams params);

    void prepareParams(PixNowListParams params);

    void prepareParams(WebhookPixParam params);

    void prepareParams(WebhookPixCancelParam params);

    void prepareParams(WebhookPixListParam params);

    void prepareParams(WebhookPixListAllParam params);

    void prepareParams(PixDueParams params);

    void prepareParams(PixDueCancelParams params);

    void prepareParams(PixDueListParams params);

    void prepareParams(PixReturnParams params);

    void prepareParams(PixReturnListParams params);
}
