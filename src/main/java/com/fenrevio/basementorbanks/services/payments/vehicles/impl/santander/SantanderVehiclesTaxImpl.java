/*
 * Carries out vehicle tax payment calls against the Santander backend, using the HTTP helpers
 * inherited from BankSantanderBaseConnection. Each data operation first runs the validator, and
 * only when there are no violations does it build a URL, send the request with the token from the
 * params and parse the reply. The parsed result, which is null when validation failed, is returned
 * with the params and the violations in a ProcessResult. Creating a payment takes two calls in
 * order: a POST that creates it and a PATCH that confirms it.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.vehicles.VehiclesTaxConverterInterface;
import com.fenrevio.basementorbanks.services.payments.vehicles.VehiclesTaxInterface;
import com.fenrevio.basementorbanks.services.payments.vehicles.VehiclesTaxURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.vehicles.VehiclesTaxValidInterface;
import com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander.constants.SantanderVehiclesStatusType;
import com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander.converter.SantanderVehiclesTaxConverter;
import com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander.converter.SantanderVehiclesTaxURLImpl;
import com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander.valid.SantanderValidVehiclesTaxImpl;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxParams;

public class SantanderVehiclesTaxImpl extends BankSantanderBaseConnection implements VehiclesTaxInterface {

    /**
     * The no-argument constructor fixes these three collaborators to the Santander
     * implementations, so they cannot be swapped from outside.
     */
    private final VehiclesTaxConverterInterface converter;
    private final VehiclesTaxURLConverterInterface urlConverter;
    private final VehiclesTaxValidInterface validator;

    public SantanderVehiclesTaxImpl() {
        converter = new SantanderVehiclesTaxConverter();
        urlConverter = new SantanderVehiclesTaxURLImpl();
        validator = new SantanderValidVehiclesTaxImpl();
    }

    /**
     * Creates the payment and then confirms it, so the returned VehiclesTax is the one parsed from
     * the confirmation reply. If validation fails, no request is sent and the result's data stays
     * null.
     */
    @Override
    public ProcessResult<VehiclesTaxParams, VehiclesTax> create(VehiclesTaxParams params) throws BankException {
        VehiclesTax ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(params);
            String body = converter.objectToText(params);
            // POSTs the serialized params to the create URL, authenticated with the token carried
            // by the params.
            Response res = exchangePostData(params.getToken(), url, body);
            ret = converter.textToVehiclesTax(res.getBody());
            ret.setStatus(SantanderVehiclesStatusType.AUTHORIZED.getValue());

            //Colocando como confirmado.
            url = urlConverter.getConfirmUrl(params);
            // The confirmation PATCH must come after the create POST, and it builds its URL and
            // body from the same params.
            body = converter.objectToTextConfirmation(params);
            res = exchangePatchData(params.getToken(), url, body);
            ret = converter.textToVehiclesTax(res.getBody());
        }

        // Violations are returned inside the result rather than thrown. A BankException raised by
        // an exchange or a converter propagates to the caller.
        return new ProcessResult<>(
                params, ret, contraintValidation
        );
    }

    /**
     * Fetches with a GET to the list URL and parses the reply into a single VehiclesTax, not a
     * collection.
     */
    @Override
    public ProcessResult<VehiclesTaxListParams, VehiclesTax> list(VehiclesTaxListParams params) throws BankException {
        VehiclesTax ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToVehiclesTax(res.getBody());
        }

        return new ProcessResult<>(
                params, ret, contraintValidation
        );
    }

    /**
     * Follows the same validate, GET and parse steps as list, but parses the reply into a
     * VehiclesTaxListAll.
     */
    @Override
    public ProcessResult<VehiclesTaxListAllParams, VehiclesTaxListAll> listAll(VehiclesTaxListAllParams params) throws BankException {
        VehiclesTaxListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToVehiclesTaxListAll(res.getBody());
        }

        return new ProcessResult<>(
                params, ret, contraintValidation
        );
    }

    /**
     * Resolves the auth URL from the credentials and delegates to the inherited two-argument
     * getToken. No validation step runs here.
     */
    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        String urlConfig = urlConverter.getAuthUrl(credentials);
        return getToken(credentials, urlConfig);
    }

    /**
     * Validates the params, sends a GET to the debits URL with their token and parses the reply
     * into VehiclesTaxDebits. The data is null when validation fails.
     */
    @Override
    public ProcessResult<VehiclesTaxDebitsParams, VehiclesTaxDebits> debits(VehiclesTaxDebitsParams params) throws BankException {
        VehiclesTaxDebits ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getDebitsUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToVehiclesTaxDebits(res.getBody());
        }

        return new ProcessResult<>(
                params, ret, contraintValidation
        );
    }

}
