package com.fenrevio.basementorbanks.services.billing.workspace.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.billing.workspace.BankWorkspaceConverterInterface;
import com.fenrevio.basementorbanks.services.billing.workspace.BankWorkspaceInterface;
import com.fenrevio.basementorbanks.services.billing.workspace.BankWorkspaceURLConverterInterface;
import com.fenrevio.basementorbanks.services.billing.workspace.BankWorkspaceValidateInterface;
import com.fenrevio.basementorbanks.services.billing.workspace.impl.santander.converter.SantanderWorkspaceConverterImpl;
import com.fenrevio.basementorbanks.services.billing.workspace.impl.santander.converter.SantanderWorkspaceURLImpl;
import com.fenrevio.basementorbanks.services.billing.workspace.impl.santander.valid.SantanderValidWorkspaceImpl;
import com.fenrevio.basementorbanks.services.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;

/**
 * Each operation validates its params, builds the URL, serializes a body where needed, and sends
 * it through the inherited exchange methods with the params' token. It then parses the reply. When
 * validation fails, no HTTP call is made: create, update, listAll and list return a ProcessResult
 * with a null result and the violations, and delete returns false. The three helpers are created
 * once per instance in the constructor.
 */
public class SantanderWorkspaceImpl extends BankSantanderBaseConnection implements BankWorkspaceInterface {

    /**
     * Kept as the concrete type internally, but callers reach it only as
     * BankWorkspaceConverterInterface through getConverter.
     */
    private final SantanderWorkspaceConverterImpl converter;
    private final BankWorkspaceURLConverterInterface urlConverter;
    private final BankWorkspaceValidateInterface validator;

    public SantanderWorkspaceImpl() {
        super();
        this.converter = new SantanderWorkspaceConverterImpl();
        this.urlConverter = new SantanderWorkspaceURLImpl();
        this.validator = new SantanderValidWorkspaceImpl();
    }

    @Override
    public ProcessResult<WorkspaceParams, Workspace> createWorkspace(WorkspaceParams workspaceParams) throws BankException {
        Workspace ret = null;
        // Validation runs before URL building and serialization, so invalid params never reach the
        // converters or the network.
        ConstraintViolations contraintValidation = validator.isValid(workspaceParams);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreate(workspaceParams);
            String workspaceText = converter.toText(workspaceParams);
            // Any BankException from the exchange or from toObject propagates to the caller rather
            // than being folded into the ProcessResult.
            Response res = exchangePostData(workspaceParams.getToken(), url, workspaceText);
            ret = converter.toObject(res.getBody());
        }
        // ret is still null when validation failed, so the violations in the result must be
        // checked before reading it.
        return new ProcessResult<>(workspaceParams, ret, contraintValidation);
    }

    @Override
    public ProcessResult<WorkspaceParams, Workspace> update(WorkspaceParams workspaceParams) throws BankException {
        Workspace ret = null;
        ConstraintViolations contraintValidation = validator.isValid(workspaceParams);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getUpdate(workspaceParams);
            String workspaceText = converter.toText(workspaceParams);
            // Same flow as createWorkspace, except the body goes out as PATCH to the update URL.
            Response res = exchangePatchData(workspaceParams.getToken(), url, workspaceText);
            ret = converter.toObject(res.getBody());
        }
        return new ProcessResult<>(workspaceParams, ret, contraintValidation);
    }

    @Override
    public boolean delete(WorkspaceDeleteParams workspaceDeleteParams) throws BankException {
        // Here the URL is built before validation, so getDelete must cope with params that would
        // fail it.
        String url = urlConverter.getDelete(workspaceDeleteParams);
        ConstraintViolations contraintValidation = validator.isValid(workspaceDeleteParams);
        if (contraintValidation.isValid()) {
            Response res = exchangeDeleteData(workspaceDeleteParams.getToken(), url);
            // Only the response's success flag is returned; the body is not parsed.
            return res.isSuccesful();
        }
        // Invalid params yield false, the same value as a failed request, so the return value
        // alone cannot tell the two apart.
        return false;
    }

    @Override
    public ProcessResult<WorkspaceListAllParams, WorkspaceListAll> listAll(WorkspaceListAllParams workspaceListAllParams) throws BankException {
        WorkspaceListAll ret = null;
        ConstraintViolations contraintValidation = validator.isValid(workspaceListAllParams);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAll(workspaceListAllParams);
            // A GET with no body; the reply goes through toObjectListAll rather than toObject.
            Response res = exchangeGetData(workspaceListAllParams.getToken(), url);
            ret = converter.toObjectListAll(res.getBody());
        }
        return new ProcessResult<>(workspaceListAllParams, ret, contraintValidation);
    }

    @Override
    public ProcessResult<WorkspaceListParams, Workspace> list(WorkspaceListParams workspaceListParams) throws BankException {
        Workspace ret = null;
        ConstraintViolations contraintValidation = validator.isValid(workspaceListParams);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getList(workspaceListParams);
            // Fetches a single workspace, so the reply reuses toObject and yields one Workspace,
            // not a collection.
            Response res = exchangeGetData(workspaceListParams.getToken(), url);
            ret = converter.toObject(res.getBody());
        }
        return new ProcessResult<>(workspaceListParams, ret, contraintValidation);
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        // The auth URL comes from the credentials, and the inherited two-argument getToken
        // performs the request; no validator is applied.
        return getToken(credentials, urlConverter.getAuth(credentials));
    }

    @Override
    public BankWorkspaceConverterInterface getConverter() {
        // Returns the same converter instance this object uses for its own calls.
        return converter;
    }

}
