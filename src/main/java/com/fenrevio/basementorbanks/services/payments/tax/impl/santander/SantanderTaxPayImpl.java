/*
 * Runs tax payments against the bank's API by combining a validator, a URL builder and a JSON
 * converter with the inherited HTTP exchange helpers. Each operation validates its parameters
 * first and makes network calls only when no constraint is violated, then returns the params, the
 * parsed result and the violations together. Creating a payment takes two calls in order: a POST
 * that registers it, then a PATCH that confirms it as authorized. Tokens come from the inherited
 * token request, pointed at an auth URL chosen by environment.
 */
package com.fenrevio.basementorbanks.services.payments.tax.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.tax.TaxPayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.tax.TaxPayInterface;
import com.fenrevio.basementorbanks.services.payments.tax.TaxPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.tax.TaxPayValidInterface;
import com.fenrevio.basementorbanks.services.payments.tax.impl.santander.constants.SantanderTaxPayStatusType;
import com.fenrevio.basementorbanks.services.payments.tax.impl.santander.converter.SantanderTaxPayURLImpl;
import com.fenrevio.basementorbanks.services.payments.tax.impl.santander.converter.SantanderTaxPayConverter;
import com.fenrevio.basementorbanks.services.payments.tax.impl.santander.valid.SantanderValidTaxPayImpl;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayParams;

public class SantanderTaxPayImpl extends BankSantanderBaseConnection implements TaxPayInterface {

    private final TaxPayConverterInterface converter;
    private final TaxPayURLConverterInterface urlConverter;
    private final TaxPayValidInterface validator;

    /**
     * Wires in the Santander converter, URL builder and validator that every operation below
     * relies on.
     */
    public SantanderTaxPayImpl() {
        this.converter = new SantanderTaxPayConverter();
        this.urlConverter = new SantanderTaxPayURLImpl();
        this.validator = new SantanderValidTaxPayImpl();
    }

    @Override
    public ProcessResult<TaxPayParams, TaxPay> create(TaxPayParams params) throws BankException {

        // Stays null when validation fails, so callers must check the violations in the
        // ProcessResult before using the value.
        TaxPay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getCreateUrl(params);
            String body = converter.objectToText(params);

            Response res = exchangePostData(params.getToken(), url, body);
            // This parsed create result is replaced by the confirm response below; only the
            // confirm call's payload is returned.
            ret = converter.textToTaxPay(res.getBody());

            //CONFIRM=========
            params.setStatusType(SantanderTaxPayStatusType.AUTHORIZED.getValue());
            // The status is written into the caller's params before the confirm body is built,
            // because objectToTextConfirm reads it from there; the confirm URL also takes the
            // payment id from params, not from the create response, so params must already carry
            // that id.
            url = urlConverter.getConfirmUrl(params);
            body = converter.objectToTextConfirm(params);

            res = exchangePatchData(params.getToken(), url, body);
            ret = converter.textToTaxPay(res.getBody());
        }

        // Violations are returned alongside the input rather than thrown, so an invalid request
        // yields a result whose value is null.
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<TaxPayListParams, TaxPay> list(TaxPayListParams params) throws BankException {

        TaxPay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getListUrl(params);
            // Fetches one payment by workspace and payment id and parses it with the same
            // single-payment reader as create.
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToTaxPay(res.getBody());
        }

        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<TaxPayListAllParams, TaxPayListAll> listAll(TaxPayListAllParams params) throws BankException {

        TaxPayListAll ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            // The URL carries only the paging and filter values the params set; the response is
            // parsed together with its paging data.
            String url = urlConverter.getListAllUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToTaxPayListAll(res.getBody());
        }

        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        // Picks the production or test auth URL from the credentials' environment, then hands off
        // to the inherited token request.
        String urlConfig = urlConverter.getAuthUrl(credentials);
        return this.getToken(credentials, urlConfig);
    }

}
