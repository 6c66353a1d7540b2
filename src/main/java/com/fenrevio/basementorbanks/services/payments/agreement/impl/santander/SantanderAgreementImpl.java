/*
 * Runs agreement operations against Santander by combining a validator, a URL builder and a JSON
 * converter with the HTTP exchange methods inherited from BankSantanderBaseConnection. Each
 * operation follows the same order: validate the parameters, and only when they are valid build
 * the URL, serialize a body if the verb takes one, send it with the token the parameters carry,
 * and parse the response body. Results are wrapped in a ProcessResult together with the input and
 * the violations, so invalid input returns a null result instead of throwing. Errors from the
 * exchange or from parsing still propagate as BankException.
 */
package com.fenrevio.basementorbanks.services.payments.agreement.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.agreement.AgreementConverterInterface;
import com.fenrevio.basementorbanks.services.payments.agreement.AgreementInterface;
import com.fenrevio.basementorbanks.services.payments.agreement.AgreementURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.agreement.AgreementValidInterface;
import com.fenrevio.basementorbanks.services.payments.agreement.impl.santander.converter.SantanderAgreementConverter;
import com.fenrevio.basementorbanks.services.payments.agreement.impl.santander.converter.SantanderAgreementURLImpl;
import com.fenrevio.basementorbanks.services.payments.agreement.impl.santander.valid.SantanderValidAgreementImpl;
import com.fenrevio.basementorbanks.services.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;

public class SantanderAgreementImpl extends BankSantanderBaseConnection implements AgreementInterface {

    private final AgreementConverterInterface converter = new SantanderAgreementConverter();
    private final AgreementURLConverterInterface urlConverter = new SantanderAgreementURLImpl();
    private final AgreementValidInterface validator = new SantanderValidAgreementImpl();

    @Override
    public ProcessResult<AgreementParams, Agreement> create(AgreementParams params) throws BankException {
        Agreement ret = null;
        // Validation runs before any network traffic; if it fails, no URL is built and no request
        // is sent.
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(params);
            String body = converter.objectToText(params);
            // Creation is sent as a POST carrying the serialized parameters.
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.textToAgreement(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<AgreementConfirmationParams, Agreement> confirm(AgreementConfirmationParams params) throws BankException {
        Agreement ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getConfirmUrl(params);
            String body = converter.objectToText(params);
            // Confirmation is sent as a PATCH to the confirm URL, and its response is parsed into
            // the same Agreement type that create returns.
            Response res = exchangePatchData(params.getToken(), url, body);
            ret = converter.textToAgreement(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<AgreementListParams, Agreement> list(AgreementListParams params) throws BankException {
        Agreement ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(params);
            // A GET with no body; the response is parsed with textToAgreement, so this call yields
            // a single Agreement rather than a listing.
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToAgreement(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }
    
    @Override
    public ProcessResult<AgreementListAllParams, AgreementListAll> listAll(AgreementListAllParams params) throws BankException {
        AgreementListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            // Only listAll parses its response into AgreementListAll.
            ret = converter.textToAgreementListAll(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        // The authentication URL is built first and then passed to the inherited
        // getToken(credentials, url), which performs the token request.
        String urlConfig = urlConverter.getAuthUrl(credentials);
        return getToken(credentials, urlConfig);
    }
    
}
