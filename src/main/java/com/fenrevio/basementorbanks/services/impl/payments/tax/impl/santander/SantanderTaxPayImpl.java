/*
 * Runs the bank's tax payment operations. Each call validates the params, builds the URL and body,
 * exchanges data through the inherited connection helpers and converts the response with
 * SantanderTaxPayConv. create is two steps: exchangePostData creates the payment and, only if that
 * succeeds, exchangePatchData sends the AUTHORIZED status to confirm it. list and listAll each
 * make one exchangeGetData call. create, list and listAll return validation failures in the result
 * without calling the bank, while getToken skips validation and only picks the auth URL.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.tax.TaxPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.tax.TaxPayInterface;
import com.fenrevio.basementorbanks.services.impl.payments.tax.TaxPayURL;
import com.fenrevio.basementorbanks.services.impl.payments.tax.TaxPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander.constants.SantanderTaxPayStatusType;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;

public class SantanderTaxPayImpl extends SantanderBaseConnection implements TaxPayInterface {

    /**
     * The converter, URL builder and validator are fixed to their Santander implementations and
     * are created once per instance.
     */
    private final TaxPayConverter converter = new SantanderTaxPayConv();
    private final TaxPayURL urlConverter = new SantanderTaxPayURLImpl();
    private final TaxPayValid validator = new SantanderValidTaxPayImpl();

    @Override
    public ProcessResult<TaxPayParams, TaxPay> create(TaxPayParams params) throws BankException {
        TaxPay ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(params);
            // Both the URL builder and the converter take the environment type from the token's
            // credentials, so the token must carry credentials.
            String body = converter.objectToText(params, params.getToken().getBankCredentials().getEnvironmentType());
            //criando pagamento...
            ResponseResult res = exchangePostData(params.getToken(), url, body);
            // A failed creation returns its response alone and the confirm call is not sent. If
            // the confirm call fails, the result keeps the created payment alongside its response.
            if (!res.isOk()) {
                return new ProcessResult<TaxPayParams, TaxPay>(res);
            }
            // Parsing the creation response first means a failed confirm still returns the created
            // payment.
            ret = converter.textToTaxPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            //confirmando pagamento...
            params.setStatusType(SantanderTaxPayStatusType.AUTHORIZED.getValue());
            url = urlConverter.getConfirmUrl(params);
            body = converter.objectToTextConfirm(params, params.getToken().getBankCredentials().getEnvironmentType());
            res = exchangePatchData(params.getToken(), url, body);
            // On success the confirm response replaces the creation result in ret.
            if(res.isOk()) {
                ret = converter.textToTaxPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<TaxPayParams, TaxPay>(params, ret, res);
        } else {
            // This branch returns the violations together with the params and makes no bank call.
            return new ProcessResult<TaxPayParams, TaxPay>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<TaxPayListParams, TaxPay> list(TaxPayListParams params) throws BankException {
        TaxPay ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                // A single payment is parsed with textToTaxPay. On a failed response ret stays
                // null and the result carries only the response.
                ret = converter.textToTaxPay(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<TaxPayListParams, TaxPay>(params, ret, res);
        } else {
            return new ProcessResult<TaxPayListParams, TaxPay>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<TaxPayListAllParams, TaxPayListAll> listAll(TaxPayListAllParams params) throws BankException {
        TaxPayListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                // The paged response goes through textToTaxPayListAll, which also fills the page
                // metadata.
                ret = converter.textToTaxPayListAll(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<TaxPayListAllParams, TaxPayListAll>(params, ret, res);
        } else {
            return new ProcessResult<TaxPayListAllParams, TaxPayListAll>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        // The auth URL depends on the credentials' environment, and the inherited getToken
        // overload performs the token exchange.
        String urlConfig = urlConverter.getAuthUrl(credentials);
        return getToken(credentials, urlConfig);
    }
}
