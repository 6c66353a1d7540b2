/*
 * Runs the Santander bank-slip operations: getting a token, creating and updating a slip, fetching
 * one slip, listing slips and downloading a slip PDF. Each slip operation follows the same path:
 * the validator checks the params, the URL builder picks the endpoint for the token's environment,
 * the converter turns the params into a request body where one is sent, and an inherited exchange
 * method makes the HTTP call. The response body is parsed only when the response reports success;
 * otherwise the result carries the response with a null payload. Invalid params stop before any
 * HTTP call, and their constraint violations are returned instead.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.SlipBillingInterface;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.SlipBillingURL;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.SlipBillingValid;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;

public class SantanderSlipBillImpl extends SantanderBaseConnection implements SlipBillingInterface {

    private final SlipBillingValid validator;
    private final SantanderSlipBillConv converter;
    private final SlipBillingURL urlConverter;

    /**
     * The three helpers are built once here and shared by every operation; none is injected, so
     * using a different implementation means changing this constructor.
     */
    public SantanderSlipBillImpl() {
        this.validator = new SantanderSlipBillValImpl();
        this.converter = new SantanderSlipBillConv();
        this.urlConverter = new SantanderSlipBillURLConvImpl();
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials bankCredentials) throws BankException {
        // Delegates to the inherited token request, passing the auth URL chosen from the
        // credentials' environment type.
        return getToken(bankCredentials, urlConverter.getAuth(bankCredentials));
    }

    @Override
    public ProcessResult<SlipParams, BankSlip> create(BankToken token, SlipParams params) throws BankException {

        // Unlike the other operations, the URL is built before validation here, so getCreate also
        // runs for params that will be rejected.
        String url = urlConverter.getCreate(token, params);
        BankSlip ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String body = converter.toText(params, token.getBankCredentials().getEnvironmentType());
            // Body serialization and response parsing both read the environment type from the
            // token's credentials, so the token must carry credentials.
            ResponseResult res = exchangePostData(token, url, body);
            if (res.isOk()) {
                // ret stays null when the response is not ok; the ProcessResult still holds res,
                // so callers can inspect the failure.
                ret = converter.toObject(res.getBody(), token.getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<SlipParams, BankSlip>(params, ret, res);
        } else {
            // Validation failed: no request is sent, and the result carries only the params and
            // their violations.
            return new ProcessResult<SlipParams, BankSlip>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<SlipUpdateParams, BankSlip> update(BankToken token, SlipUpdateParams params) throws BankException {

        BankSlip ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getUpdate(token, params);
            String body = converter.toText(params, token.getBankCredentials().getEnvironmentType());

            // Update sends the serialized params as a PATCH to the workspace's update URL.
            ResponseResult res = exchangePatchData(token, url, body);
            if (res.isOk()) {
                ret = converter.toObject(res.getBody(), token.getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<SlipUpdateParams, BankSlip>(params, ret, res);
        } else {
            return new ProcessResult<SlipUpdateParams, BankSlip>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<SlipListParams, BankSlip> list(BankToken token, SlipListParams params) throws BankException {

        BankSlip ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            // The list URL embeds an id built from the NSU code, NSU date, environment, covenant
            // code and bank number.
            String url = urlConverter.getList(token, params);
            // Fetching one slip is a GET with no body, and the answer is parsed with the same
            // toObject used for create and update.
            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                ret = converter.toObject(res.getBody(), token.getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<SlipListParams, BankSlip>(params, ret, res);
        } else {
            return new ProcessResult<SlipListParams, BankSlip>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<SlipListAllParams, BankSlipListAll> listAll(BankToken token, SlipListAllParams params) throws BankException {

        BankSlipListAll ret = null;
        // prepare runs before validation, so the validator and the URL builder both see the params
        // as prepare leaves them.
        converter.prepare(params);
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAll(token, params);
            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                // Listing all uses a separate parser that yields a BankSlipListAll instead of a
                // single BankSlip.
                ret = converter.toObjectListAll(res.getBody(), token.getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<SlipListAllParams, BankSlipListAll>(params, ret, res);
        } else {
            return new ProcessResult<SlipListAllParams, BankSlipListAll>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<SlipFileParams, BankSlipFile> getPDFSlip(BankToken token, SlipFileParams params) throws BankException {
        ConstraintViolations contraintValidation = validator.isValid(params);
        BankSlipFile ret = null;

        if (contraintValidation.isValid()) {
            String url = urlConverter.getFile(token, params);
            String body = converter.toText(params, token.getBankCredentials().getEnvironmentType());
            // The PDF is requested by POST, with the typeable line in the URL and the serialized
            // params in the body; the reply is parsed into a BankSlipFile.
            ResponseResult res = exchangePostData(token, url, body);
            if (res.isOk()) {
                ret = converter.toObjectSlipFile(res.getBody(), token.getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<SlipFileParams, BankSlipFile>(params, ret, res);
        } else {
            return new ProcessResult<SlipFileParams, BankSlipFile>(params, contraintValidation);
        }
    }

}
