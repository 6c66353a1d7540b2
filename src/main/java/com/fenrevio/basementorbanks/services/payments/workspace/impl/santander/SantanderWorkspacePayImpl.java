/*
 * Carries out the workspace operations against Santander, and each one follows the same path. It
 * validates the parameters and builds the address with the URL helper. Where a body is sent, it
 * serializes one. It then calls the inherited HTTP exchange with the token carried in the
 * parameters and parses the reply. When validation fails, no request is made and the result holds
 * null data next to the violations, so callers must check the violations before they use the data.
 * getToken picks the production or the SantanderHomoURL address set from the credentials'
 * environment and then hands off to the inherited token call.
 */
package com.fenrevio.basementorbanks.services.payments.workspace.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankValidationException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessBooleanResult;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.workspace.WorkspacePayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.workspace.WorkspacePayInterface;
import com.fenrevio.basementorbanks.services.payments.workspace.WorkspacePayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.workspace.WorkspacePayValidInterface;
import com.fenrevio.basementorbanks.services.payments.workspace.impl.santander.converter.SantanderWorkspacePayConverter;
import com.fenrevio.basementorbanks.services.payments.workspace.impl.santander.converter.SantanderWorkspacePayURLImpl;
import com.fenrevio.basementorbanks.services.payments.workspace.impl.santander.valid.SantanderValidWorkspacePayImpl;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayParams;
import com.fenrevio.basementorbanks.url.WorkspacePayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UtilMethods;

public class SantanderWorkspacePayImpl extends BankSantanderBaseConnection implements WorkspacePayInterface {

    /**
     * The converter, URL builder and validator are each created once per instance, and every
     * operation below shares them.
     */
    private final WorkspacePayConverterInterface converter = new SantanderWorkspacePayConverter();
    private final WorkspacePayURLConverterInterface urlConverter = new SantanderWorkspacePayURLImpl();
    private final WorkspacePayValidInterface validator = new SantanderValidWorkspacePayImpl();

    /**
     * Sends the serialized parameters by POST and parses the reply body as a single workspace,
     * which becomes the result's data.
     */
    @Override
    public ProcessResult<WorkspacePayParams, WorkspacePay> createWorkspace(WorkspacePayParams params) throws BankException {
        WorkspacePay ret = null;

        // Validation runs first, and nothing below it touches the network unless every constraint
        // passes.
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getCreateUrl(params);

            String body = converter.objectToText(params);
            // The token inside params authorises the call. Create uses POST, while update sends
            // the same body shape with PATCH.
            Response res = exchangePostData(params.getToken(), url, body);

            ret = converter.textToWorkspace(res.getBody());
        }

        return new ProcessResult<>(params, ret, contraintValidation);
    }

    /**
     * Follows the same flow as create, except that the address carries the workspace id from
     * params and the request is a PATCH. Params must therefore already hold that id.
     */
    @Override
    public ProcessResult<WorkspacePayParams, WorkspacePay> update(WorkspacePayParams params) throws BankException {
        WorkspacePay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getUpdateUrl(params);

            String body = converter.objectToText(params);
            Response res = exchangePatchData(params.getToken(), url, body);

            ret = converter.textToWorkspace(res.getBody());
        }

        return new ProcessResult<>(params, ret, contraintValidation);
    }

    /**
     * Deletes by workspace id, with no request body and no parsing of the reply.
     */
    @Override
    public ProcessBooleanResult<WorkspacePayDeleteParams> delete(WorkspacePayDeleteParams params) throws BankException {
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getDeleteUrl(params);
            exchangeDeleteData(params.getToken(), url);
        }

        // The flag is always true, so the violations are what show whether the delete request was
        // actually sent.
        return new ProcessBooleanResult<>(params, true, contraintValidation);
    }

    /**
     * Fetches one page of workspaces. Paging and sort options from params become query parameters
     * in the address, and the reply is parsed into the pageable wrapper with its list.
     */
    @Override
    public ProcessResult<WorkspacePayListAllParams, WorkspacePayListAll> listAll(WorkspacePayListAllParams params) throws BankException {
        WorkspacePayListAll ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListAllUrl(params);

            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToWorkspaces(res.getBody());
        }

        return new ProcessResult<>(params, ret, contraintValidation);
    }

    /**
     * Fetches a single workspace by the id in params through GET, and parses it the same way
     * create and update parse their replies.
     */
    @Override
    public ProcessResult<WorkspacePayListParams, WorkspacePay> list(WorkspacePayListParams params) throws BankException {
        WorkspacePay ret = null;

        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getListUrl(params);

            Response res = exchangeGetData(params.getToken(), url);
            ret = converter.textToWorkspace(res.getBody());
        }

        return new ProcessResult<>(params, ret, contraintValidation);
    }

    /**
     * Unlike the other operations, this one takes raw credentials and needs no token. The
     * environment on the credentials decides which address set supplies the auth endpoint.
     */
    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        WorkspacePayURLInterface urlConfig = getUrl(credentials.getEnvironmentType());
        // Hands off to the inherited two-argument overload with the chosen auth address.
        return getToken(credentials, urlConfig.getAuthUrl());
    }

    /**
     * Calls equals on the argument, so a null environment throws here. Any value other than
     * PRODUCAO falls to SantanderHomoURL.
     */
    private WorkspacePayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getWorkspacePayURL();
        } else {
            return new SantanderHomoURL().getWorkspacePayURL();
        }
    }

    /**
     * Throws BankValidationException naming the first missing field, as judged by
     * UtilMethods.isWithData. The account number is checked before the branch number.
     */
    private void validateAccount(WorkspacePayParams.Account account) {
        if (!UtilMethods.isWithData(account.getAccountNumber())) {
            throw new BankValidationException("accountNumber");
        }
        if (!UtilMethods.isWithData(account.getBranchNumber())) {
            throw new BankValidationException("branchNumber");
        }
    }
}
