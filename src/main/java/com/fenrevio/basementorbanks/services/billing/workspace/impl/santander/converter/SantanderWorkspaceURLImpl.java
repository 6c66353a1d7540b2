/*
 * Builds the endpoint URL for each workspace operation. Every method first picks the production or
 * homologation URL set from the environment type in the caller's bank credentials. It then fills
 * the workspace id into the template or appends paging query parameters.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.billing.workspace.BankWorkspaceURLConverterInterface;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;
import com.fenrevio.basementorbanks.url.WorkspaceURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderWorkspaceURLImpl implements BankWorkspaceURLConverterInterface {

    @Override
    public String getCreate(WorkspaceParams params) {
        // Creation uses the template unchanged; no workspace id is substituted.
        WorkspaceURLInterface workspaceUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return workspaceUrl.getWorkspaceCreation();
    }

    @Override
    public String getUpdate(WorkspaceParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The workspace id is substituted into the update template through formatMessage.
        return UtilMethods.formatMessage(workspaceUrl.getWorkspaceUpdate(),
                params.getWorkspaceId());
    }

    @Override
    public String getDelete(WorkspaceDeleteParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(workspaceUrl.getWorkspaceDelete(),
                params.getWorkspaceId());
    }

    @Override
    public String getList(WorkspaceListParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(workspaceUrl.getWorkspaceDelete(),
                params.getWorkspaceId());
    }

    @Override
    public String getListAll(WorkspaceListAllParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // formatMessage is called with no arguments, so the list-all template carries no
        // placeholders to fill.
        String url = UtilMethods.formatMessage(workspaceUrl.getWorkspaceListAll());
        // Each paging value is wrapped with Optional.ofNullable, so a null limit, offset or sort
        // is passed as empty and left off the query.
        return UriComponentsBuilder
                .from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(params.getSort()))
                .build();
    }

    /**
     * Only PRODUCAO selects the production URLs, and every other value falls to homologation. A
     * null type throws NullPointerException on equals, which the validator's notNull on
     * environmentType guards against. A new URL holder is built on each call.
     */
    private WorkspaceURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getWorkspaceURL();
        }
        return new SantanderHomoURL().getWorkspaceURL();
    }

    @Override
    public String getAuth(BankCredentials credentials) {
        // The auth URL uses the same environment selection, starting from bare credentials rather
        // than a params object.
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }
}
