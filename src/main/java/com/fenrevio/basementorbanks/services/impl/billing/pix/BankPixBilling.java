/*
 * Routes each Pix billing operation to a bank-specific PixBillingInterface, chosen by the bank
 * type in the caller's credentials. Every public method takes the same two steps. It resolves the
 * implementation through get, then passes the token and params through unchanged and returns that
 * result as is. Operations on an existing session read the credentials from the BankToken.
 * getToken resolves from raw BankCredentials instead, because it is the call that produces a
 * token. The class holds no fields, so each call stands alone and a fresh implementation is built
 * every time.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.billing.pix.impl.santander.SantanderPixImpl;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAll;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDue;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNow;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowCancelParams;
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

/**
 * Having no fields, one instance can serve requests for any bank; a new bank is wired in through a
 * case in get rather than in the forwarding methods.
 */
public class BankPixBilling {

    /**
     * BankNotSupportedException is raised by get before any bank call is made, while BankException
     * comes from the selected implementation; a null token fails with NullPointerException before
     * dispatch.
     */
    public ProcessResult<PixNowParams, PixNow> createPixNow(BankToken token, PixNowParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.createPixNow(token, params);
    }

    /**
     * Cancellation reports through ProcessBooleanResult rather than returning the cancelled
     * charge.
     */
    public ProcessBooleanResult cancelPixNow(BankToken token, PixNowCancelParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.cancelPixNow(token, params);
    }

    public ProcessResult<PixDueParams, PixDue> createPixDue(BankToken token, PixDueParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.createPixDue(token, params);
    }

    public ProcessBooleanResult cancelPixDue(BankToken token, PixDueCancelParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.cancelPixDue(token, params);
    }

    public ProcessResult<PixDueListParams, PixDue> listPixDue(BankToken token, PixDueListParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.listPixDue(token, params);
    }

    /**
     * Unlike listPixDue, the result type here is the combined PixListAll model, paired with its
     * PixListAllParams.
     */
    public ProcessResult<PixListAllParams, PixListAll> listAll(BankToken token, PixListAllParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.listAll(token, params);
    }

    public ProcessResult<PixReturnParams, PixReturn> pixReturn(BankToken token, PixReturnParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.pixReturn(token, params);
    }

    public ProcessResult<PixReturnListParams, PixReturn> listPixReturn(BankToken token, PixReturnListParams params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.listPixReturn(token, params);
    }

    /**
     * Webhook operations pass through the same bank selection as charges, so a webhook goes to the
     * bank named in the token's credentials.
     */
    public ProcessResult<WebhookPixParam, WebhookPix> createWebhook(BankToken token, WebhookPixParam params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.createWebhook(token, params);
    }

    public ProcessBooleanResult cancelWebhook(BankToken token, WebhookPixCancelParam params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.cancelWebhook(token, params);
    }

    public ProcessResult<WebhookPixListParam, WebhookPix> listWebHooks(BankToken token, WebhookPixListParam params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.listWebHooks(token, params);
    }

    public ProcessResult<WebhookPixListAllParam, WebhookPixListAll> listAllWebHooks(BankToken token, WebhookPixListAllParam params) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(token.getBankCredentials());
        return found.listAllWebHooks(token, params);
    }

    /**
     * This is the one entry point keyed on raw credentials rather than a token. The bank type on
     * crendentials picks the implementation that authenticates. The returned ProcessResult pairs
     * those credentials with the BankToken that the other methods require.
     */
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        PixBillingInterface found = get(crendentials);
        return found.getToken(crendentials);
    }

    /**
     * Maps the bank type to its implementation. For example, SANTANDER yields a new
     * SantanderPixImpl, and any other BankType falls to default and throws
     * BankNotSupportedException with the type's toString as its message. Null credentials or a
     * null bank type raise NullPointerException, the latter from the enum switch.
     */
    private PixBillingInterface get(BankCredentials credentials) throws BankNotSupportedException {
        BankType type = credentials.getBankType();
        switch (type) {
            // A new instance per call means nothing held in SantanderPixImpl's instance fields
            // carries over from one operation to the next through this class.
            case SANTANDER: return new SantanderPixImpl();
            default:
                throw new BankNotSupportedException(type.toString());
        }
    }
}
