/*
 * Santander connector for agreement payments. Each operation validates its parameters, builds the
 * endpoint URL, sends the request with the caller's token through the exchange methods inherited
 * from SantanderBaseConnection, and parses the response body. Validation, URL building and JSON
 * conversion are delegated to three Santander-specific collaborators created in the constructor.
 * Create posts a body, confirm patches one, and the two lookup operations issue GETs. A body is
 * parsed only when the response reports success; otherwise the ProcessResult carries the response
 * with a null result.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.AgreementConverter;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.AgreementInterface;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.AgreementURL;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.AgreementValid;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;

public class SantanderAgreementImpl extends SantanderBaseConnection implements AgreementInterface {

    /**
     * Serializes request bodies and parses responses for every operation.
     */
    private final AgreementConverter converter;
    private final AgreementURL urlConverter;
    /**
     * Runs first in every operation; a failed check returns before any URL is built or any request
     * is sent.
     */
    private final AgreementValid validator;

    /**
     * Wires in fixed Santander implementations. The instance keeps no per-call state, since each
     * call takes its token from its own parameters.
     */
    public SantanderAgreementImpl() {
    	this.converter = new SantanderAgreementConverter();
        this.urlConverter = new SantanderAgreementURLImpl();
        this.validator = new SantanderValidAgreementImpl();
    }

    /**
     * Creation flow: validate, build the create URL from the workspace id, serialize the params
     * and POST them. Example: with a null code the validator reports one violation, and the method
     * returns ProcessResult(params, violations) without any network call.
     */
    @Override
    public ProcessResult<AgreementParams, Agreement> create(AgreementParams params) throws BankException {
        Agreement ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(params);
            // The environment type is read through token and credentials only after validation,
            // whose nested token rules cover that chain.
            String body = converter.objectToText(params,params.getToken().getBankCredentials().getEnvironmentType());
            ResponseResult res = exchangePostData(params.getToken(), url, body);
            // On a non-OK response ret stays null, so callers must look at the response held in
            // the ProcessResult rather than expect an agreement.
            if (res.isOk()) {
                ret = converter.textToAgreement(res.getBody(),params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        }
        // Reached only when validation fails; this ProcessResult carries the violations instead of
        // a response.
        return new ProcessResult<>(params, contraintValidation);
    }

    /**
     * Follows the create flow, but sends the confirmation body with PATCH to a URL addressed by
     * both workspace id and agreement payment id.
     */
    @Override
    public ProcessResult<AgreementConfirmationParams, Agreement> confirm(AgreementConfirmationParams params) throws BankException {
        Agreement ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getConfirmUrl(params);
            String body = converter.objectToText(params,params.getToken().getBankCredentials().getEnvironmentType());
            ResponseResult res = exchangePatchData(params.getToken(), url, body);
            if (res.isOk()) {
                ret = converter.textToAgreement(res.getBody(),params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        }
        return new ProcessResult<>(params, contraintValidation);
    }

    /**
     * Fetches one agreement by workspace id and payment id with a GET that has no body. A success
     * response is parsed as a single agreement.
     */
    @Override
    public ProcessResult<AgreementListParams, Agreement> list(AgreementListParams params) throws BankException {
        Agreement ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                ret = converter.textToAgreement(res.getBody(),params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        }
        return new ProcessResult<>(params, contraintValidation);
    }

    /**
     * Paged listing: the filters travel in the query string, and a success body is parsed into
     * pagination data plus the agreements.
     */
    @Override
    public ProcessResult<AgreementListAllParams, AgreementListAll> listAll(AgreementListAllParams params) throws BankException {
        AgreementListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                ret = converter.textToAgreementListAll(res.getBody(),params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        }
        return new ProcessResult<>(params, contraintValidation);
    }

	/**
	 * Token retrieval skips validation. Only the authentication URL for the credentials'
	 * environment is resolved here; the request itself is made by the inherited
	 * getToken(credentials, url).
	 */
	@Override
	public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        String urlConfig = urlConverter.getAuthUrl(credentials);
		return getToken(credentials, urlConfig);
	}

}
