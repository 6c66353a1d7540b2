/*
 * Runs Santander Pix payment calls over the HTTP helpers inherited from SantanderBaseConnection.
 * Each operation first validates its parameters and returns the violations without any request if
 * they fail. It then builds the URL and body, sends the request with the token carried in the
 * parameters, and parses a successful body through the converter. Creation takes two requests: a
 * POST that registers the payment, then a PATCH that confirms it with status AUTHORIZED.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.pix.PixPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.pix.PixPayInterface;
import com.fenrevio.basementorbanks.services.impl.payments.pix.PixPayURL;
import com.fenrevio.basementorbanks.services.impl.payments.pix.PixPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander.constants.SantanderPixPayStatusType;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;

public class SantanderPixPayImpl extends SantanderBaseConnection implements PixPayInterface {

    /**
     * The three collaborators are fixed to the Santander implementations in the constructor.
     */
    private final PixPayConverter converter;
    private final PixPayURL urlConverter;
    private final PixPayValid validator;

    public SantanderPixPayImpl() {
        converter = new SantanderPixPayConverter();
        urlConverter = new SantanderPixPayURLImpl();
        validator = new SantanderValidPixPayImpl();
    }

    @Override
    public ProcessResult<PixPayParams, PixPay> create(PixPayParams vo) throws BankException {
        PixPay ret = null;

        // Validation runs before anything reads vo.getToken(), so an invalid request never reaches
        // the token or network code.
        ConstraintViolations contraintValidation = validator.isValid(vo);

        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(vo);
            String body = converter.toText(vo, vo.getToken().getBankCredentials().getEnvironmentType());
            ResponseResult res = exchangePostData(vo.getToken(), url, body);
            // A failed POST returns a result built only from the response. The confirm step is
            // skipped and the parameters are not echoed back.
            if (!res.isOk()) {
                return new ProcessResult<>(res);
            }
            ret = converter.toObjectPixPay(res.getBody(), vo.getToken().getBankCredentials().getEnvironmentType());

            // Mutates the caller's parameters. toTextConfirm reads the status from vo, so it must
            // be set before the confirm body is built.
            vo.setStatusType(SantanderPixPayStatusType.AUTHORIZED.getValue());

            // The confirm URL uses the payment id from the request parameters, not the id parsed
            // from the POST response.
            url = urlConverter.getConfirmUrl(vo);
            body = converter.toTextConfirm(vo, vo.getToken().getBankCredentials().getEnvironmentType());

            res = exchangePatchData(vo.getToken(), url, body);
            // If the PATCH fails, ret keeps the payment parsed from the POST. The returned result
            // still carries the failed PATCH response.
            if (res.isOk()) {
                ret = converter.toObjectPixPay(res.getBody(), vo.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(vo, ret, res);
        }
        return new ProcessResult<>(vo, contraintValidation);
    }

    @Override
    public ProcessResult<PixPayListParams, PixPay> list(PixPayListParams vo) throws BankException {

        PixPay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(vo);

        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(vo);

            // Fetches one payment by id with a GET. Only an OK response is parsed, otherwise the
            // result holds the raw response and a null payment.
            ResponseResult res = exchangeGetData(vo.getToken(), url);
            if (res.isOk()) {
                ret = converter.toObjectPixPay(res.getBody(), vo.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(vo, ret, res);
        }
        return new ProcessResult<>(vo, contraintValidation);
    }

    @Override
    public ProcessResult<PixPayListAllParams, PixPayListAll> listAll(PixPayListAllParams vo) throws BankException {

        PixPayListAll ret = null;

        ConstraintViolations contraintValidation = validator.isValid(vo);

        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(vo);
            // Same flow as list, but the body is parsed as a paged list with pagination data.
            ResponseResult res = exchangeGetData(vo.getToken(), url);
            if (res.isOk()) {
                ret = converter.toObjectPixPayListAll(res.getBody(), vo.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(vo, ret, res);
        }
        return new ProcessResult<>(vo, contraintValidation);
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials vo) throws BankException {
        // Resolves the authentication URL for the credentials' environment and delegates token
        // retrieval to the inherited two-argument getToken.
        String urlConfig = urlConverter.getAuthUrl(vo);
        return getToken(vo, urlConfig);
    }

}
