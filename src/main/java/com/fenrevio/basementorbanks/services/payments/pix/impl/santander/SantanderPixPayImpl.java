/*
 * Runs pix payments against Santander by chaining three helpers. Each of create, list and listAll
 * validates its params, builds the URL, sends the request through the inherited exchange methods
 * with the params' token, and parses the response body. When validation fails, no request is sent
 * and the result holds null together with the violations. Params must already carry a token from
 * getToken, because both the URL choice and the requests read it. Create is a two-step exchange: a
 * POST followed by a PATCH that authorizes the payment.
 */
package com.fenrevio.basementorbanks.services.payments.pix.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.pix.PixPayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.pix.PixPayInterface;
import com.fenrevio.basementorbanks.services.payments.pix.PixPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.pix.PixPayValidInterface;
import com.fenrevio.basementorbanks.services.payments.pix.impl.santander.constants.SantanderPixPayStatusType;
import com.fenrevio.basementorbanks.services.payments.pix.impl.santander.converter.SantanderPixPayConverter;
import com.fenrevio.basementorbanks.services.payments.pix.impl.santander.converter.SantanderPixPayURLImpl;
import com.fenrevio.basementorbanks.services.payments.pix.impl.santander.valid.SantanderValidPixPayImpl;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayParams;

/**
 * Serviço de pagamento via pix - Banco Santander.
 */
public class SantanderPixPayImpl extends BankSantanderBaseConnection implements PixPayInterface {

    /**
     * These are the Santander converter, URL builder and validator used by create, list and
     * listAll; replacing them changes the wire format without changing the call flow.
     */
    private final PixPayConverterInterface converter = new SantanderPixPayConverter();
    private final PixPayURLConverterInterface urlConverter = new SantanderPixPayURLImpl();
    private final PixPayValidInterface validator = new SantanderValidPixPayImpl();

    @Override
    public ProcessResult<PixPayParams, PixPay> create(PixPayParams params) throws BankException {
        PixPay ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(params);
            String body = converter.toText(params);
            // POSTs the creation body. The payment parsed from this response is kept only until
            // the confirm response replaces it.
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.toObjectPixPay(res.getBody());

            // realiza a autorização do pagamento
            params.setStatusType(SantanderPixPayStatusType.AUTHORIZED.getValue());
            // The confirm URL is built from params.getPixPaymentId(), not from the id in the POST
            // response, so the caller must set the payment id before calling create.
            url = urlConverter.getConfirmUrl(params);
            body = converter.toTextConfirm(params);
            res = exchangePatchData(params.getToken(), url, body);
            // The payment returned to the caller is the one parsed from the PATCH response.
            ret = converter.toObjectPixPay(res.getBody());

        }
        // Validation failures come back here with a null result instead of an exception; a
        // BankException from conversion or from the exchanges propagates to the caller instead.
        return new ProcessResult<PixPayParams, PixPay>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixPayListParams, PixPay> list(PixPayListParams params) throws BankException {
        PixPay ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            // Looks up one payment by workspace and payment id, reusing the single-payment parser.
            ret = converter.toObjectPixPay(res.getBody());
        }
        return new ProcessResult<PixPayListParams, PixPay>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<PixPayListAllParams, PixPayListAll> listAll(PixPayListAllParams params) throws BankException {
        PixPayListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectPixPayListAll(res.getBody());
        }
        return new ProcessResult<PixPayListAllParams, PixPayListAll>(params, ret, contraintValidation);
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        String urlConfig = urlConverter.getAuthUrl(credentials);
        // Delegates to the inherited two-argument getToken, passing the authentication URL chosen
        // by the credentials' environment.
        return getToken(credentials, urlConfig);
    }

}
