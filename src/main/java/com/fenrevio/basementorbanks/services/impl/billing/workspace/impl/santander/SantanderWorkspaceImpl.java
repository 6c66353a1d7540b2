/*
 * Carries out workspace operations for the SANTANDER bank type by combining a converter, a URL
 * builder and a validator with HTTP helpers inherited from SantanderBaseConnection. Each operation
 * validates its parameters first. When validation passes, it builds the URL, serializes a body if
 * the verb needs one, sends the request with the token, and parses the reply only when the
 * response is OK. When validation fails, create, update and both list operations return the
 * violations without sending anything, while delete returns false. BankWorkspaceBilling creates a
 * new instance per call, so these collaborators live for a single request.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.WorkspaceConverter;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.WorkspaceInterface;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.WorkspaceURL;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.WorkspaceValid;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public class SantanderWorkspaceImpl extends SantanderBaseConnection implements WorkspaceInterface {

    private final SantanderWorkspaceConverterImpl converter;
    private final WorkspaceURL urlConverter;
    private final WorkspaceValid validator;

    /**
     * Collaborators are created directly rather than passed in, so construction needs no
     * arguments.
     */
    public SantanderWorkspaceImpl() {
        converter = new SantanderWorkspaceConverterImpl();
        urlConverter = new SantanderWorkspaceURLImpl();
        validator = new SantanderValidWorkspaceImpl();
    }

    @Override
    public ProcessResult<WorkspaceParams, Workspace> createWorkspace(WorkspaceParams workspace) throws BankException {
        Workspace ret = null;
        // Validation runs before the URL and body are built, so missing covenants surface as
        // violations rather than as a NullPointerException inside toText.
        ConstraintViolations contraintValidation = validator.isValid(workspace);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreate(workspace);
            String workspaceText = converter.toText(workspace, workspace.getToken().getBankCredentials().getEnvironmentType());
            ResponseResult res = exchangePostData(workspace.getToken(), url, workspaceText);
            // A non-OK response still returns a result carrying the ResponseResult, with a null
            // workspace, and callers read the failure from that response.
            if (res.isOk()) {
                ret = converter.toObject(res.getBody(), workspace.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(workspace, ret, res);
        }
        // This path carries only the violations, because no request was made.
        return new ProcessResult<>(workspace, contraintValidation);
    }

    @Override
    public ProcessResult<WorkspaceParams, Workspace> update(WorkspaceParams params) throws BankException {
        Workspace ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getUpdate(params);
            String workspaceText = converter.toTextUpdate(params, params.getToken().getBankCredentials().getEnvironmentType());
            // The update body comes from toTextUpdate and is sent as a PATCH, so id and type are
            // never part of it.
            ResponseResult res = exchangePatchData(params.getToken(), url, workspaceText);
            if (res.isOk()) {
                ret = converter.toObject(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        }
        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessBooleanResult<WorkspaceDeleteParams> delete(WorkspaceDeleteParams params) throws BankException {
        // The URL is built before validation runs, so getDelete receives parameters that may still
        // fail validation.
        String url = urlConverter.getDelete(params);
        ConstraintViolations contraintValidation = validator.isValid(params);
        boolean ret = false;
        if (contraintValidation.isValid()) {
            ResponseResult res = exchangeDeleteData(params.getToken(), url);
            // True only when validation passed and the DELETE response was OK. Neither the
            // violations nor the response are returned, so false does not tell which step failed.
            ret = res.isOk();
        }
        return new ProcessBooleanResult<>(params, ret);
    }

    @Override
    public ProcessResult<WorkspaceListAllParams, WorkspaceListAll> listAll(WorkspaceListAllParams params) throws BankException {
        WorkspaceListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAll(params);
            // A GET carries no body, so no converter text is built for it.
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                ret = converter.toObjectListAll(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        }
        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessResult<WorkspaceListParams, Workspace> list(WorkspaceListParams params) throws BankException {
        Workspace ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getList(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            if (res.isOk()) {
                // A single workspace is parsed with the same toObject used for create and update
                // replies.
                ret = converter.toObject(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        }
        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        // Delegates to the inherited two-argument getToken with the auth address. The credentials
        // are not validated here.
        return getToken(credentials, urlConverter.getAuth(credentials));
    }

    @Override
    public WorkspaceConverter getConverter() {
        return converter;
    }


}
