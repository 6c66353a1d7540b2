/*
 * Runs Santander slip-payment operations over the inherited connection helpers. Each operation
 * validates its params, builds the URL with SantanderSlipPayURLImpl, and sends the request with
 * the token carried in the params. A successful body is turned into model objects with
 * SantanderSlipPayConverter. Invalid params return their violations without any request.
 * Registering a payment takes two calls: a POST that creates it, then a PATCH that confirms it.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.slip.SlipPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.slip.SlipPayInterface;
import com.fenrevio.basementorbanks.services.impl.payments.slip.SlipPayURLConverter;
import com.fenrevio.basementorbanks.services.impl.payments.slip.SlipPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;

public class SantanderSlipPayImpl extends SantanderBaseConnection implements SlipPayInterface {

    /**
     * These collaborators are fixed to the Santander implementations in the constructor and are
     * never replaced.
     */
    private final SlipPayConverter converter;
    private final SlipPayURLConverter urlConverter;
    private final SlipPayValid validator;

    public SantanderSlipPayImpl() {
        this.converter = new SantanderSlipPayConverter();
        this.urlConverter = new SantanderSlipPayURLImpl();
        this.validator = new SantanderValidSlipPayImpl();
    }

    /**
     * Registers a payment, then confirms it. The environment is read through
     * params.getToken().getBankCredentials(), so the token and its credentials must be present
     * once validation passes.
     */
    @Override
    public ProcessResult<SlipPayParams, SlipPay> create(SlipPayParams params) throws BankException {

        SlipPay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);

        if (contraintValidation.isValid()) {

            // registers the payment first, then confirms it with a second request
            String url = urlConverter.getCreateUrl(params);

            String body = converter.objectToText(params, params.getToken().getBankCredentials().getEnvironmentType());

            ResponseResult res = exchangePostData(params.getToken(), url, body);

            // If registration fails, the result carries only the response, without the params, and
            // no confirmation is attempted.
            if (!res.isOk()) {
                return new ProcessResult<>(res);
            }

            ret = converter.textToBankSlipPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());

            // The confirm URL is built from the slipPaymentId in params, not from the id returned
            // by the registration response.
            url = urlConverter.getConfirmUrl(params);

            body = converter.objectToTextConfirmation(params, params.getToken().getBankCredentials().getEnvironmentType());

            res = exchangePatchData(params.getToken(), url, body);

            // If the PATCH fails, ret keeps the registration result and is returned together with
            // the failed response. On success, ret is replaced by the confirmed state.
            if (res.isOk()) {

                ret = converter.textToBankSlipPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());

            }

            return new ProcessResult<>(params, ret, res);

        }

        return new ProcessResult<>(params, contraintValidation);
    }

    /**
     * Fetches one payment with a GET and parses the body as a single SlipPay. ret stays null when
     * the response is not OK.
     */
    @Override
    public ProcessResult<SlipPayListParams, SlipPay> list(SlipPayListParams params) throws BankException {

        SlipPay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);

        if (contraintValidation.isValid()) {

            String url = urlConverter.getListUrl(params);

            ResponseResult res = exchangeGetData(params.getToken(), url);

            if (res.isOk()) {

                ret = converter.textToBankSlipPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());

            }

            return new ProcessResult<>(params, ret, res);

        }

        return new ProcessResult<>(params, contraintValidation);

    }

    /**
     * Same flow as list, but the body is parsed as a paged listing with its Pageable counters.
     */
    @Override
    public ProcessResult<SlipPayListAllParams, SlipPayListAll> listAll(SlipPayListAllParams params) throws BankException {

        SlipPayListAll ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);

        if (contraintValidation.isValid()) {

            String url = urlConverter.getListAllUrl(params);

            ResponseResult res = exchangeGetData(params.getToken(), url);

            if (res.isOk()) {

                ret = converter.textToBankSlipListAllPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());

            }

            return new ProcessResult<>(params, ret, res);

        }

        return new ProcessResult<>(params, contraintValidation);

    }

    /**
     * Resolves the authentication URL for the credentials' environment, then hands off to the
     * inherited token request.
     */
    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {

        String urlConfig = urlConverter.getAuthUrl(credentials);

        return getToken(credentials, urlConfig);

    }

}
