/*
 * Runs the vehicle-tax payment operations against one bank's API. Each operation first checks its
 * params with the validator. If they pass, it builds the endpoint URL with the URL helper, sends
 * the request through the exchange methods inherited from SantanderBaseConnection, and parses the
 * response body with the converter. The environment type taken from the token's credentials drives
 * both the body format and the parsing. Create is the only call that makes two requests: a POST,
 * then a PATCH confirmation built from the same params.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.VehiclesTaxConverter;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.VehiclesTaxInterface;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.VehiclesTaxURL;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.VehiclesTaxValid;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.impl.santander.constants.SantanderVehiclesStatusType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;

public class SantanderVehiclesImpl extends SantanderBaseConnection implements VehiclesTaxInterface {

    /**
     * The constructor fixes these three helpers to the bank-specific implementations, and every
     * operation below goes through them.
     */
    private final VehiclesTaxConverter converter;
    private final VehiclesTaxURL urlConverter;
    private final VehiclesTaxValid validator;

    public SantanderVehiclesImpl() {
        this.converter = new SantanderVehiclesConv();
        this.urlConverter = new SantanderVehiclesURLImpl();
        this.validator = new SantanderValidVehiclesImpl();
    }

    @Override
    public ProcessResult<VehiclesTaxParams, VehiclesTax> create(VehiclesTaxParams params) throws BankException {
        VehiclesTax ret = null;

        // When there are violations, no request is sent and the result built at the end of the
        // method carries only the params and the violations.
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(params);
            // The token and its credentials must be non-null here, because the environment type is
            // read through chained getters.
            String body = converter.objectToText(params, params.getToken().getBankCredentials().getEnvironmentType());

            ResponseResult res = exchangePostData(params.getToken(), url, body);

            // A failed POST ends the method with just the response, so the confirmation PATCH is
            // never attempted.
            if (!res.isOk()) {
                return new ProcessResult<>(res);
            }

            ret = converter.textToVehiclesTax(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            // The confirmation asks for AUTHORIZED. If the PATCH then fails, the caller gets the
            // record as created, paired with the failed confirmation response.
            params.setStatusType(SantanderVehiclesStatusType.AUTHORIZED.getValue());

            // The confirm URL and body come from the same params object, which now holds the
            // AUTHORIZED status. That status change stays on the caller's params after the call
            // returns.
            url = urlConverter.getConfirmUrl(params);
            body = converter.objectToTextConfirmation(params, params.getToken().getBankCredentials().getEnvironmentType());

            res = exchangePatchData(params.getToken(), url, body);
            if (res.isOk()) {
                // On success the confirmation body replaces the created record.
                ret = converter.textToVehiclesTax(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            // The result pairs the params with the parsed record and the confirmation response,
            // not the POST response.
            return new ProcessResult<>(params, ret, res);
        }

        return new ProcessResult<>(params, contraintValidation);
    }


    @Override
    public ProcessResult<VehiclesTaxListParams, VehiclesTax> list(VehiclesTaxListParams params) throws BankException {
        VehiclesTax ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getListUrl(params);


            // A failed GET still returns the response alongside a null record, so the caller can
            // inspect the error.
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                ret = converter.textToVehiclesTax(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }


            return new ProcessResult<>(params, ret, res);
        }

        return new ProcessResult<>(params, contraintValidation);
    }


    @Override
    public ProcessResult<VehiclesTaxListAllParams, VehiclesTaxListAll> listAll(VehiclesTaxListAllParams params) throws BankException {
        VehiclesTaxListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getListAllUrl(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                // List-all is parsed into its own list type instead of a single record, but the
                // same environment type decides the parsing.
                ret = converter.textToVehiclesTaxListAll(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(params, ret, res);
        }
        return new ProcessResult<>(params, contraintValidation);
    }


    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        // The auth URL depends only on the credentials' environment type, and the two-argument
        // getToken inherited from the base connection does the request.
        String urlConfig = urlConverter.getAuthUrl(credentials);
        return getToken(credentials, urlConfig);
    }


    @Override
    public ProcessResult<VehiclesTaxDebitsParams, VehiclesTaxDebits> debits(VehiclesTaxDebitsParams params) throws BankException {
        VehiclesTaxDebits ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            // As in list, a failed GET gives a null debits object together with the response.
            String url = urlConverter.getDebitsUrl(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                ret = converter.textToVehiclesTaxDebits(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(params, ret, res);
        }

        return new ProcessResult<>(params, contraintValidation);
    }


}
