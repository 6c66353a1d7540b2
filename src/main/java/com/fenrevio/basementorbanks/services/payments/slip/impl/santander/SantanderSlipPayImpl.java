/*
 * Runs the Santander slip-payment operations by chaining three helpers. Each request is first
 * validated, then its URL and body are built. The call goes through the HTTP exchange methods
 * inherited from the base connection, and the response text is parsed back into model objects.
 * When validation fails, no HTTP call is made and the result carries a null payload together with
 * the violations, so callers must check the violations before using the payload. Creating a
 * payment takes two calls in sequence: a POST that registers it and then a PATCH that confirms it.
 */
package com.fenrevio.basementorbanks.services.payments.slip.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.slip.SlipPayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.slip.SlipPayInterface;
import com.fenrevio.basementorbanks.services.payments.slip.SlipPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.slip.SlipPayValidInterface;
import com.fenrevio.basementorbanks.services.payments.slip.impl.santander.converter.SantanderSlipPayConverter;
import com.fenrevio.basementorbanks.services.payments.slip.impl.santander.converter.SantanderSlipPayURLImpl;
import com.fenrevio.basementorbanks.services.payments.slip.impl.santander.valid.SantanderValidSlipPayImpl;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayParams;

public class SantanderSlipPayImpl extends BankSantanderBaseConnection implements SlipPayInterface {

    private final SlipPayConverterInterface converter = new SantanderSlipPayConverter();

    private final SlipPayURLConverterInterface urlConverter = new SantanderSlipPayURLImpl();

    private final SlipPayValidInterface validator = new SantanderValidSlipPayImpl();

    @Override
    public ProcessResult<SlipPayParams, SlipPay> create(final SlipPayParams request) throws BankException {
        SlipPay ret = null;
        ConstraintViolations contraintValidation = validator.isValid(request);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(request);
            String body = converter.objectToText(request);
            // The POST body carries id, code, payment date and tags; its parsed reply is kept only
            // until the confirmation reply replaces it.
            Response res = this.exchangePostData(request.getToken(), url, body);
            ret = converter.textToBankSlipPay(res.getBody());

            // The confirmation URL is built from the request's own workspace and slip payment ids,
            // not from the POST reply, so the id has to be set on the request before create is
            // called.
            url = urlConverter.getConfirmUrl(request);
            body = converter.objectToTextConfirmation(request);
            res = this.exchangePatchData(request.getToken(), url, body);
            // The returned SlipPay therefore always comes from the confirmation response.
            ret = converter.textToBankSlipPay(res.getBody());
        }

        // On invalid input ret is still null here.
        return new ProcessResult<>(request, ret, contraintValidation);
    }

    @Override
    public ProcessResult<SlipPayListParams, SlipPay> list(final SlipPayListParams request) throws BankException {
        SlipPay ret = null;
        ConstraintViolations contraintValidation = validator.isValid(request);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(request);
            Response res = this.exchangeGetData(request.getToken(), url);
            // A single lookup is parsed with the same single-object parser that create uses.
            ret = converter.textToBankSlipPay(res.getBody());
        }
        return new ProcessResult<>(request, ret, contraintValidation);
    }

    @Override
    public ProcessResult<SlipPayListAllParams, SlipPayListAll> listAll(SlipPayListAllParams request) throws BankException {
        SlipPayListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(request);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(request);
            Response res = this.exchangeGetData(request.getToken(), url);
            // The paged response is parsed into page metadata plus the list of slip payments.
            ret = converter.textToBankSlipListAllPay(res.getBody());
        }
        return new ProcessResult<>(request, ret, contraintValidation);
    }

    @Override
    public BankToken getToken(final BankCredentials bankCredentials) throws BankException {
        // Resolves the environment-specific auth URL, then delegates to the inherited getToken
        // overload with the credentials and that URL.
        String urlConfig = urlConverter.getAuthUrl(bankCredentials);
        return getToken(bankCredentials, urlConfig);
    }

}
