/*
 * Runs the bank's receipt operations end to end by composing three collaborators. Each public
 * operation first validates its params and, only when no constraint is violated, builds the
 * endpoint URL, calls the bank through the inherited exchange methods with the token carried in
 * the params, and parses the response body. Invalid params skip the network call and return a
 * ProcessResult whose result is null but whose violations explain why. The collaborators are fixed
 * at construction and never replaced.
 */
package com.fenrevio.basementorbanks.services.payments.receipts.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.receipts.ReceiptPayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.receipts.ReceiptPayInterface;
import com.fenrevio.basementorbanks.services.payments.receipts.ReceiptPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.receipts.ReceiptPayValidInterface;
import com.fenrevio.basementorbanks.services.payments.receipts.impl.santander.converter.SantanderReceiptConverter;
import com.fenrevio.basementorbanks.services.payments.receipts.impl.santander.converter.SantanderReceiptURLImpl;
import com.fenrevio.basementorbanks.services.payments.receipts.impl.santander.valid.SantanderValidReceiptImpl;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAll;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestParams;
import com.fenrevio.basementorbanks.url.ReceiptURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

public class SantanderReceiptImpl extends BankSantanderBaseConnection implements ReceiptPayInterface {

    /**
     * The three collaborators are final and set only in the constructor, so every instance uses
     * SantanderReceiptConverter, SantanderReceiptURLImpl and SantanderValidReceiptImpl.
     */
    private final ReceiptPayConverterInterface converter;
    private final ReceiptPayURLConverterInterface urlConverter;
    private final ReceiptPayValidInterface valid;

    public SantanderReceiptImpl() {
        this.converter = new SantanderReceiptConverter();
        this.urlConverter = new SantanderReceiptURLImpl();
        this.valid = new SantanderValidReceiptImpl();

    }

    /**
     * Picks the receipt URL set by environment: only PRODUCAO selects SantanderProdURL, and every
     * other environment type gets SantanderHomoURL. A new URL provider is built on each call.
     */
    public ReceiptURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return (new SantanderProdURL()).getReceiptURL();
        } else {
            return (new SantanderHomoURL()).getReceiptURL();
        }
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        // Unlike the other operations, the token call runs no validation; it resolves the auth
        // address from the credentials' environment and delegates to the inherited two-argument
        // getToken.
        ReceiptURLInterface urlConfig = getUrl(credentials.getEnvironmentType());
        return getToken(credentials, urlConfig.getAuthUrl());
    }

    @Override
    public ProcessResult<ReceiptPayListAllParams, ReceiptPayListAll> listAll(ReceiptPayListAllParams params) throws BankException {

        // Stays null unless validation passes, so a null result in the ProcessResult means the
        // bank was not called.
        ReceiptPayListAll ret = null;
        ConstraintViolations contraintValidation = this.valid.isValid(params);
        // Validation gates the whole call: URL building, the HTTP request and parsing happen only
        // when there are no violations.
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObject(res.getBody());
        }

        // Violations are returned alongside the params even when empty, so callers check them
        // before reading the result.
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> createReceipt(ReceiptPayRequestParams params) throws BankException {
        ReceiptPayRequest ret = null;
        ConstraintViolations contraintValidation = this.valid.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateFileUrl(params);
            // Posts an empty body; the payment to create a receipt for is identified only through
            // the URL, filled from the params' payment id.
            Response res = exchangePostData(params.getToken(), url, "");
            ret = converter.toObjectReceiptPay(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<ReceiptPayFileParams, ReceiptPayFile> downloadReceipt(ReceiptPayFileParams params) throws BankException {
        ReceiptPayFile ret = null;
        ConstraintViolations contraintValidation = this.valid.isValid(params);
        if (contraintValidation.isValid()) {
            // The download URL needs both the payment id and the receipt request id, which
            // createReceipt or listAllRequests report.
            String url = urlConverter.getDownloadFileUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectReceiptPayFile(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<ReceiptPayRequestListAllParams, ReceiptPayRequestListAll> listAllRequests(ReceiptPayRequestListAllParams params) throws BankException {
        ReceiptPayRequestListAll ret = null;
        ConstraintViolations contraintValidation = this.valid.isValid(params);
        if (contraintValidation.isValid()) {
            // Lists the receipt file requests made for one payment; the URL is keyed by the
            // params' payment id.
            String url = urlConverter.getListAllRequestsUrl(params);
            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.toObjectRequestPay(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

}
