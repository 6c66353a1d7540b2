/*
 * Runs the Santander workspace payment operations (create, update, delete, fetch one, fetch all,
 * and obtain a token) through three helpers made in the constructor: a validator, a URL builder
 * and a body converter. Every operation except getToken validates its params first and sends no
 * request when there are violations, returning them in the result instead. Otherwise the URL and
 * any request body are built for the environment type held in the token's credentials, and the
 * request goes through an exchange method inherited from SantanderBaseConnection. The response
 * body is converted only when the response is ok, and the raw response is returned either way.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.WorkspacePayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.WorkspacePayInterface;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.WorkspacePayURL;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.WorkspacePayValid;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;
import com.fenrevio.basementorbanks.url.WorkspacePayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

public class SantanderWorkspacePayImpl extends SantanderBaseConnection implements WorkspacePayInterface {

    private final WorkspacePayConverter converter;
    private final WorkspacePayURL urlConverter;
    private final WorkspacePayValid validator;

    /**
     * The three helpers are fixed to their Santander versions here and shared by every call on
     * this instance.
     */
    public SantanderWorkspacePayImpl() {
        this.converter = new SantanderWorkspacePayConverter();
        this.urlConverter = new SantanderWorkspacePayURLImpl();
        this.validator = new SantanderValidWorkspacePayImpl();
    }

    @Override
    public ProcessResult<WorkspacePayParams, WorkspacePay> createWorkspace(WorkspacePayParams params) throws BankException {
        WorkspacePay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getCreateUrl(params);
            // The params must carry a token with credentials, since both this chain and the URL
            // builder dereference them to read the environment type.
            String body = converter.objectToText(params, params.getToken().getBankCredentials().getEnvironmentType());

            // POSTs the body with the caller's token.
            ResponseResult res = this.exchangePostData(params.getToken(), url, body);
            if (res.isOk()) {
                // Conversion runs only on a successful response; on failure the response is still
                // kept in the result so its status and body can be inspected.
                ret = converter.textToWorkspace(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(params, ret, res);

        }

        // No request is made on this path; the result is built from the violations alone.
        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessResult<WorkspacePayParams, WorkspacePay> update(WorkspacePayParams params) throws BankException {
        WorkspacePay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getUpdateUrl(params);
            String body = converter.objectToText(params, params.getToken().getBankCredentials().getEnvironmentType());

            ResponseResult res = this.exchangePatchData(params.getToken(), url, body);
            if (res.isOk()) {
                ret = converter.textToWorkspace(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(params, ret, res);

        }

        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessBooleanResult<WorkspacePayDeleteParams> delete(WorkspacePayDeleteParams params) throws BankException {
        boolean ret = false;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getDeleteUrl(params);

            ret = this.exchangeDeleteData(params.getToken(), url).isOk();

        }

        return new ProcessBooleanResult<>(params, ret, contraintValidation);
    }

    @Override
    public ProcessResult<WorkspacePayListAllParams, WorkspacePayListAll> listAll(WorkspacePayListAllParams params) throws BankException {
        WorkspacePayListAll ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getListAllUrl(params);

            ResponseResult res = this.exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                ret = converter.textToWorkspaces(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(params, ret, res);

        }

        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessResult<WorkspacePayListParams, WorkspacePay> list(WorkspacePayListParams params) throws BankException {
        WorkspacePay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {

            String url = urlConverter.getListUrl(params);

            ResponseResult res = this.exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                ret = converter.textToWorkspace(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(params, ret, res);

        }

        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        WorkspacePayURLInterface urlConfig = this.getUrl(credentials.getEnvironmentType());
        return super.getToken(credentials, urlConfig.getAuthUrl());
    }

    private WorkspacePayURLInterface getUrl(EnvironmentType enviromentType) {
        // PRODUCAO selects the production URLs and any other value the homologation ones; a null
        // environment type throws a NullPointerException from this equals call.
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getWorkspacePayURL();
        }
        return new SantanderHomoURL().getWorkspacePayURL();
    }
}
