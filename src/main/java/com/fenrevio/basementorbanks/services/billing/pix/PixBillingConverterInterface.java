/*
 * Declares the JSON mapping for Pix billing. The toText overloads turn request parameter objects
 * into text, and the toObject methods build response models from a JSON string. Every method may
 * throw BankException.
 */
package com.fenrevio.basementorbanks.services.billing.pix;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.billing.pix.model.PixListAll;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDue;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNow;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturn;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPix;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListAll;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixParam;
import com.fenrevio.basementorbanks.services.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;

public interface PixBillingConverterInterface {

    /**
     * Workspace conversion is declared here, although PixBillingInterface has no workspace
     * operation.
     */
    Workspace toObjectWorkspace(String json) throws BankException;

    /**
     * toText is overloaded, so the compile-time type of the argument picks the variant. Only
     * workspace, webhook, PixNow, PixDue and return parameter types have a serializer; cancel and
     * list parameter types have none here.
     */
    String toText(WorkspaceParams param) throws BankException;

    String toText(WebhookPixParam param) throws BankException;

    WebhookPix toObjectWebhook(String json) throws BankException;

    /**
     * Returns WebhookPixListAll, the model that PixBillingInterface.listAllWebHooks carries in its
     * result.
     */
    WebhookPixListAll toObjectWorkspaceListAll(String json) throws BankException;

    String toText(PixNowParams param) throws BankException;

    PixNow toObjectPixNow(String json) throws BankException;

    String toText(PixDueParams param) throws BankException;

    PixDue toObjectPixDue(String json) throws BankException;

    String toText(PixReturnParams param) throws BankException;

    /**
     * Builds PixReturn, the model that pixReturn and listPixReturn in PixBillingInterface carry,
     * from the answer to a return request.
     */
    PixReturn toObjectAskReturn(String json) throws BankException;

    /**
     * PixListAll here matches the model type of PixBillingInterface.listAll.
     */
    PixListAll toObjectPixListAll(String json) throws BankException;

}
