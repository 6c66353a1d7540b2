/*
 * Sends Santander Pix billing requests. Each operation except getToken first checks its params
 * with the validator, and only when no constraint is violated does it build the URL with
 * urlConverter, call one of the inherited exchange methods with the params' token, and read the
 * response body into a model with converter. Each of those operations returns a ProcessResult or
 * ProcessBooleanResult that holds the params, the result and the ConstraintViolations, so callers
 * get either a value or the violations that blocked the call. getToken needs no params object: it
 * picks the auth URL from the credentials' environment type.
 */
package com.fenrevio.basementorbanks.services.billing.pix.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.billing.pix.PixBillingConverterInterface;
import com.fenrevio.basementorbanks.services.billing.pix.PixBillingInterface;
import com.fenrevio.basementorbanks.services.billing.pix.PixBillingURLConverterInterface;
import com.fenrevio.basementorbanks.services.billing.pix.PixBillingValidInterface;
import com.fenrevio.basementorbanks.services.billing.pix.impl.santander.converter.SantanderPixBillingURLImpl;
import com.fenrevio.basementorbanks.services.billing.pix.impl.santander.converter.SantanderPixConverter;
import com.fenrevio.basementorbanks.services.billing.pix.impl.santander.valid.SantanderValidBillingPixImpl;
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
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.url.PixURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

/**
 * Every bank call here goes through methods inherited from BankSantanderBaseConnection:
 * exchangeGetData, exchangePostData, exchangePutData, exchangeDeleteData and the two-argument
 * getToken.
 */
public class SantanderPixImpl extends BankSantanderBaseConnection implements PixBillingInterface {

    /**
     * The converter, URL builder and validator are set once by the constructor and never
     * reassigned, so each instance always uses the Santander implementations.
     */
    private final PixBillingConverterInterface converter;
    private final PixBillingURLConverterInterface urlConverter;
    private final PixBillingValidInterface validator;

    public SantanderPixImpl() {
        this.converter = new SantanderPixConverter();
        this.urlConverter = new SantanderPixBillingURLImpl();
        this.validator = new SantanderValidBillingPixImpl();
    }

    /**
     * Only PRODUCAO selects the production URLs; every other EnvironmentType value selects the
     * homologation URLs. A null type throws NullPointerException because equals is called on it. A
     * new URL holder is created on each call.
     */
    private PixURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getPixURL();
        } else {
            return new SantanderHomoURL().getPixURL();
        }
    }

    /**
     * The URL and body are built only after validation passes, so the converters never see invalid
     * params here. The bank's reply is read with toObjectPixNow.
     */
    @Override
    public ProcessResult<PixNowParams, PixNow> createPixNow(PixNowParams params) throws BankException {
        // Stays null when validation fails, so the result then carries no PixNow, only the
        // violations.
        PixNow ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreatePixNowUrl(params);
            String body = converter.toText(params);
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.toObjectPixNow(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessBooleanResult cancelPixNow(PixNowCancelParams params) throws BankException {
        String url = urlConverter.getCancelPixNowUrl(params);
        // Stays false unless the request is sent. It turns true only after the exchange call
        // returns without throwing, and the reply body is never read.
        Boolean ret = false;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            exchangeGetData(params.getToken(), url);
            ret = true;
        }
        return new ProcessBooleanResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixNowListParams, PixNow> listPixNow(PixNowListParams params) throws BankException {
        String url = urlConverter.getListPixNowUrl(params);
        // Null when validation fails; otherwise the PixNow parsed from the GET reply by
        // toObjectPixNow, the same parser that createPixNow uses.
        PixNow ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectPixNow(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<WebhookPixListParam, WebhookPix> createWebhook(WebhookPixParam params) throws BankException {
        // The webhook URL is keyed by the params' dict key. The body from converter.toText is
        // posted, and the reply is read with toObjectWebhook.
        String url = urlConverter.getCreateWebhookUrl(params);
        WebhookPix ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String body = converter.toText(params);
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.toObjectWebhook(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessBooleanResult cancelWebhook(WebhookPixCancelParam params) throws BankException {
        // The request goes out through exchangeDeleteData. ret turns true only when that call
        // returns without throwing, and the reply is ignored.
        String url = urlConverter.getCancelWebhookUrl(params);
        Boolean ret = false;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            exchangeDeleteData(params.getToken(), url);
            ret = true;
        }
        return new ProcessBooleanResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<WebhookPixListParam, WebhookPix> listWebHooks(WebhookPixListParam params) throws BankException {
        // Reads the webhook for one dict key with the same parser, toObjectWebhook, that
        // createWebhook uses.
        String url = urlConverter.getListWebHookUrl(params);
        WebhookPix ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectWebhook(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<WebhookPixListAllParam, WebhookPixListAll> listAllWebHooks(WebhookPixListAllParam params) throws BankException {
        // Page size, page and date range reach the bank only as query parameters added by
        // getListAllWebhookUrl. The reply is parsed by toObjectWorkspaceListAll into a
        // WebhookPixListAll.
        String url = urlConverter.getListAllWebhookUrl(params);
        WebhookPixListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectWorkspaceListAll(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixDueParams, PixDue> createPixDue(PixDueParams params) throws BankException {
        // Unlike createPixNow, the URL and the body are both built before validation. Both
        // converters must therefore accept params that fail it, even though the body is sent only
        // when validation passes.
        String url = urlConverter.getCreatePixDueUrl(params);
        String body = converter.toText(params);
        PixDue ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.toObjectPixDue(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessBooleanResult cancelPixDue(PixDueCancelParams params) throws BankException {
        String url = urlConverter.getCancelPixDueUrl(params);
        // Same rule as cancelPixNow: true means only that exchangeGetData returned without
        // throwing. The response is not inspected.
        Boolean ret = false;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            exchangeGetData(params.getToken(), url);
            ret = true;
        }
        return new ProcessBooleanResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixDueParams, PixDue> listPixDue(PixDueListParams params) throws BankException {
        // The URL carries both the pix id and the revision from the params. The reply is read with
        // toObjectPixDue, as in createPixDue.
        String url = urlConverter.getListPixDueUrl(params);
        PixDue ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectPixDue(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixListAllParams, PixListAll> listAll(PixListAllParams params) throws BankException {
        // All filters, such as paging, date range, txid and the payer document, go into the query
        // string built by getListAllUrl. The reply is parsed with toObjectPixListAll.
        String url = urlConverter.getListAllUrl(params);
        PixListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectPixListAll(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixReturnParams, PixReturn> pixReturn(PixReturnParams params) throws BankException {
        // The URL holds the end-to-end id and the return transaction id. The body is serialized
        // before validation and is sent with PUT through exchangePutData only when validation
        // passes.
        String url = urlConverter.getAskReturnUrl(params);
        PixReturn ret = null;
        String body = converter.toText(params);
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangePutData(params.getToken(), url, body);
            ret = converter.toObjectAskReturn(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixReturnParams, PixReturn> listPixReturn(PixReturnListParams params) throws BankException {
        // Parses the reply with toObjectAskReturn, the same parser pixReturn uses, so both return
        // a PixReturn.
        String url = urlConverter.getListPixReturnUrl(params);
        PixReturn ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectAskReturn(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        // No validation runs here, and the token is returned directly instead of wrapped in a
        // ProcessResult. The auth URL is chosen by getUrl from the credentials' environment, and
        // the inherited getToken(credentials, url) makes the request.
        PixURLInterface pixUrl = getUrl(credentials.getEnvironmentType());
        return getToken(credentials, pixUrl.getAuthUrl());
    }

}
