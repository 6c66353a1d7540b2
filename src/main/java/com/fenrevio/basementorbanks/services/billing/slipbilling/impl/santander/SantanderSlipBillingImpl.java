/*
 * Carries out boleto operations against a bank API by chaining three helpers. Each operation
 * validates its parameters with the validator, builds the endpoint with the URL converter and the
 * request body with the text converter, then sends it through the exchange methods of the base
 * connection using the token held in the params. The response body is parsed back into a model.
 * Results are wrapped in ProcessResult with the params and, where validation ran, its violations.
 * When validation fails, no request is sent and the result object stays null.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.billing.slipbilling.BankSlipBillingInterface;
import com.fenrevio.basementorbanks.services.billing.slipbilling.BankSlipBillingURLConverterInterface;
import com.fenrevio.basementorbanks.services.billing.slipbilling.BankSlipBillingValidateInterface;
import com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.converter.SantanderBankSlipURLConvImpl;
import com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.converter.SantanderSlipBillingConverter;
import com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.valid.SantanderBankSlipBillingValImpl;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;

import java.util.Objects;

public class SantanderSlipBillingImpl extends BankSantanderBaseConnection implements BankSlipBillingInterface {

    private final BankSlipBillingValidateInterface validator = new SantanderBankSlipBillingValImpl();
    private final SantanderSlipBillingConverter converter;
    private final BankSlipBillingURLConverterInterface urlConverter = new SantanderBankSlipURLConvImpl();

    public SantanderSlipBillingImpl() {
        this.converter = new SantanderSlipBillingConverter();
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        // Resolves the authentication URL for the credentials' environment and delegates to the
        // getToken overload that takes that URL.
        return getToken(credentials, urlConverter.getAuth(credentials));
    }

    @Override
    public ProcessResult<BankSlipParams, BankSlip> create(BankSlipParams params) throws BankException {
        // The URL and body are built before validation, so they are computed even when the request
        // is then skipped.
        String url = urlConverter.getCreate(params);
        String body = converter.toText(params);
        BankSlip ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        // Only a valid request reaches the network; otherwise ret stays null and the violations
        // travel back in the result so the caller can inspect them.
        if (contraintValidation.isValid()) {
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.toObject(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<BankSlipParams, BankSlip> update(BankSlipParams params) throws BankException {
        BankSlip ret = null;
        String url = urlConverter.getUpdate(params);
        String body = converter.toText(params);
        // No validator runs here: the PATCH goes out directly, and the two-argument ProcessResult
        // carries no violations.
        Response res = exchangePatchData(params.getToken(), url, body);
        ret = converter.toObject(res.getBody());
        return new ProcessResult<>(params, ret);
    }

    @Override
    public ProcessResult<BankSlipListParams, BankSlip> list(BankSlipListParams params) throws BankException {
        BankSlip ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getList(params);
            Response res = exchangeGetData(params.getToken(), url);
            // The response is parsed as a single BankSlip, the same type that create and update
            // return.
            ret = converter.toObject(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<BankSlipListAllParams, BankSlipListAll> listAll(BankSlipListAllParams params) throws BankException {
        BankSlipListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAll(params);
            Response res = exchangeGetData(params.getToken(), url);
            // Uses the list-all parser, which yields a BankSlipListAll rather than one slip.
            ret = converter.toObjectListAll(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<BankSlipFileParams, BankSlipFile> getPDFSlip(BankSlipFileParams params) throws BankException {
        // PDF retrieval is refused in the HOMOLOGACAO environment: a BankException carrying the
        // slip id is thrown before any validation or request. Objects.equals tolerates a null
        // environment type, but the token and credentials must be non-null.
        if (Objects.equals(params.getToken().getBankCredentials().getEnvironmentType(), EnvironmentType.HOMOLOGACAO)) {
            throw new BankException("E.BANK.000015", params.getSlipIdGen());
        }
        ConstraintViolations contraintValidation = validator.isValid(params);
        BankSlipFile ret = null;
        if (contraintValidation.isValid()) {
            String url = urlConverter.getFile(params);
            // The PDF endpoint is called with POST and a body converted from the file params, not
            // with GET.
            String body = converter.toText(params);
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.toObjectSlipFile(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

}
