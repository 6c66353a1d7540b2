/*
 * Runs Santander Pix billing operations: immediate and due charges, returns, webhooks and the
 * charge listing. Each operation follows the same pipeline. The converter prepares the params, the
 * validator checks them, SantanderPixBillingURLImpl builds the URL, and an inherited exchange
 * method sends the request. A successful response body is then turned into a model object. Results
 * wrap the params with either the response and parsed object, or the constraint violations when
 * validation fails, in which case no request is sent. The converter, URL builder and validator are
 * per-instance helpers shared by all operations.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.billing.pix.PixBillingConverter;
import com.fenrevio.basementorbanks.services.impl.billing.pix.PixBillingInterface;
import com.fenrevio.basementorbanks.services.impl.billing.pix.PixBillingURL;
import com.fenrevio.basementorbanks.services.impl.billing.pix.PixBillingValid;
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
import com.fenrevio.basementorbanks.url.PixURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

/**
 * The HTTP exchanges (POST, PUT, GET, DELETE) and the two-argument getToken are inherited from
 * SantanderBaseConnection and are not defined in this class.
 */
public class SantanderPixImpl extends SantanderBaseConnection implements PixBillingInterface {

    /**
     * Each instance owns its own converter, URL builder and validator, and every operation goes
     * through them.
     */
    private final PixBillingConverter converter = new SantanderPixConverter();
    private final PixBillingURL urlConverter = new SantanderPixBillingURLImpl();
    private final PixBillingValid validator = new SantanderValidBillingPixImpl();

    /**
     * Uses the same rule as SantanderPixBillingURLImpl: only PRODUCAO picks production URLs, and
     * anything else picks the test URLs. Here it is used only by getToken.
     */
    private PixURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getPixURL();
        } else {
            return new SantanderHomoURL().getPixURL();
        }
    }

    /**
     * Creates an immediate charge by POSTing the converted params to the creation URL, which is
     * built only after validation passes.
     */
    @Override
    public ProcessResult<PixNowParams, PixNow> createPixNow(final BankToken token,
                                                            final PixNowParams params) throws BankException {
        // prepareParams runs before validation, so the validator checks the prepared params and
        // not the raw input. Every operation in this class keeps that order.
        converter.prepareParams(params);
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreatePixNowUrl(token, params);
            String body = converter.toText(params);
            PixNow ret = null;

            ResponseResult res = exchangePostData(token, url, body);
            if (res.isOk()) {
                ret = converter.toObjectPixNow(res.getBody());
            }
            // The response is kept even when it is not OK. In that case ret stays null, and the
            // caller must look at the response to see why the bank refused the request.
            return new ProcessResult<>(params, ret, res);
        } else {
            // When validation fails, no URL or body is built and nothing is sent; the result
            // carries only the violations.
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessBooleanResult cancelPixNow(final BankToken token,
                                             final PixNowCancelParams params) throws BankException {
        converter.prepareParams(params);
        // The URL is built before validation here, so any error from building it comes before the
        // constraint check.
        String url = urlConverter.getCancelPixNowUrl(token, params);
        Boolean ret = false;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            // ret is true only when the bank answers the DELETE with an OK status.
            ret = exchangeDeleteData(token, url).isOk();
        }
        // ret stays false when validation fails, so callers must read the violations to tell a
        // rejected request from a failed DELETE.
        return new ProcessBooleanResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixNowListParams, PixNow> listPixNow(final BankToken token,
                                                              final PixNowListParams params) throws BankException {
        converter.prepareParams(params);
        String url = urlConverter.getListPixNowUrl(token, params);
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            PixNow ret = null;

            // Queries the charge with GET and reuses the same PixNow conversion used after
            // creation.
            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                ret = converter.toObjectPixNow(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<WebhookPixParam, WebhookPix> createWebhook(final BankToken token,
                                                                        final WebhookPixParam params) throws BankException {
        converter.prepareParams(params);
        String url = urlConverter.getCreateWebhookUrl(token, params);

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String body = converter.toText(params);
            WebhookPix ret = null;

            // Webhooks are registered with PUT to a URL keyed by the dict key, and the converted
            // params form the body.
            ResponseResult res = exchangePutData(token, url, body);
            if (res.isOk()) {
                ret = converter.toObjectWebhook(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessBooleanResult cancelWebhook(final BankToken token,
                                              final WebhookPixCancelParam params) throws BankException {

        converter.prepareParams(params);
        // As with the other cancellations, the result is false both when validation fails and when
        // the DELETE comes back not OK.
        String url = urlConverter.getCancelWebhookUrl(token, params);
        Boolean ret = false;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            // true only when the bank answers the DELETE with an OK status.
            ret = exchangeDeleteData(token, url).isOk();
        }
        return new ProcessBooleanResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<WebhookPixListParam, WebhookPix> listWebHooks(final BankToken token,
                                                                       final WebhookPixListParam params) throws BankException {
        converter.prepareParams(params);
        String url = urlConverter.getListWebHookUrl(token, params);

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            WebhookPix ret = null;

            // Reads a single webhook by dict key with GET and converts the body to WebhookPix.
            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                ret = converter.toObjectWebhook(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<WebhookPixListAllParam, WebhookPixListAll> listAllWebHooks(final BankToken token,
                                                                                    final WebhookPixListAllParam params) throws BankException {
        converter.prepareParams(params);
        // Paging and date filters travel in the query string built by getListAllWebhookUrl, so
        // there is no request body.
        String url = urlConverter.getListAllWebhookUrl(token, params);

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            WebhookPixListAll ret = null;

            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                // The list body is converted by toObjectWorkspaceListAll into a WebhookPixListAll.
                ret = converter.toObjectWorkspaceListAll(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);

        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<PixDueParams, PixDue> createPixDue(final BankToken token,
                                                            final PixDueParams params) throws BankException {
        converter.prepareParams(params);
        String url = urlConverter.getCreatePixDueUrl(token, params);
        // The body is serialized before validation, so conversion runs even for params that will
        // be rejected. The request itself is sent only when validation passes.
        String body = converter.toText(params);

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            PixDue ret = null;
            ResponseResult res = exchangePostData(token, url, body);
            if (res.isOk()) {
                ret = converter.toObjectPixDue(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessBooleanResult cancelPixDue(final BankToken token,
                                             final PixDueCancelParams params) throws BankException {
        converter.prepareParams(params);
        String url = urlConverter.getCancelPixDueUrl(token, params);
        Boolean ret = false;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            // Returns true only when the bank answers the DELETE with an OK status.
            ret = exchangeDeleteData(token, url).isOk();
        }
        return new ProcessBooleanResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixDueListParams, PixDue> listPixDue(final BankToken token,
                                                          final PixDueListParams params) throws BankException {
        converter.prepareParams(params);
        // The URL includes the revision from the params, so a specific revision of the due charge
        // is queried.
        String url = urlConverter.getListPixDueUrl(token, params);

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            PixDue ret = null;

            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                ret = converter.toObjectPixDue(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<PixListAllParams, PixListAll> listAll(final BankToken token,
                                                               final PixListAllParams params) throws BankException {
        // Filters such as dates, paging, txid and CPF or CNPJ go into the query string, so this
        // GET carries no body.
        converter.prepareParams(params);
        String url = urlConverter.getListAllUrl(token, params);
        PixListAll ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            ResponseResult res = exchangeGetData(token, url);
            // 404 nesta consulta e tratado como resposta valida
            if (res.getStatusResponseCode() == 404) {
                // A 404 from this query becomes 200, so isOk passes and the body is still
                // converted; a 404 reply therefore comes back as a successful result and not an
                // error.
                res.setStatusResponseCode(200);
            }

            if (res.isOk()) {
                ret = converter.toObjectPixListAll(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<PixReturnParams, PixReturn> pixReturn(final BankToken token,
                                                               final PixReturnParams params) throws BankException {
        converter.prepareParams(params);
        // A return is requested with PUT to a URL made from the end-to-end id and the return
        // transaction id, and the converted params form the body.
        String url = urlConverter.getAskReturnUrl(token, params);
        PixReturn ret = null;
        String body = converter.toText(params);

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            ResponseResult res = exchangePutData(token, url, body);
            if (res.isOk()) {
                ret = converter.toObjectAskReturn(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<PixReturnListParams, PixReturn> listPixReturn(final BankToken token,
                                                                   final PixReturnListParams params) throws BankException {
        converter.prepareParams(params);
        String url = urlConverter.getListPixReturnUrl(token, params);
        PixReturn ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            // Queries an existing return with GET and reuses the PixReturn conversion from
            // pixReturn.
            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                ret = converter.toObjectAskReturn(res.getBody());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    /**
     * Picks the auth URL for the credentials' environment and hands it to the inherited getToken,
     * which performs the token request.
     */
    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        PixURLInterface pixUrl = getUrl(credentials.getEnvironmentType());
        return getToken(credentials, pixUrl.getAuthUrl());
    }

}
