/*
 * Builds the Santander workspace endpoint URLs, choosing the production or the SantanderHomoURL
 * address set from the environment type in the bank credentials. Each public method resolves that
 * set through getUrl, then fills in the workspace id with UtilMethods.formatMessage or, for
 * list-all, appends paging query parameters. No state is kept between calls, and a new URL-set
 * object is created on every call.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.WorkspaceURL;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;
import com.fenrevio.basementorbanks.url.WorkspaceURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

@SuppressWarnings("all")
public class SantanderWorkspaceURLImpl implements WorkspaceURL {

    @Override
    public String getCreate(WorkspaceParams params) {
        // The chain from params to token to bank credentials to environment type must be non-null
        // at every step, or a NullPointerException is thrown before any URL is built.
        WorkspaceURLInterface workspaceUrl = getUrl( params.getToken().getBankCredentials().getEnvironmentType() );
        return workspaceUrl.getWorkspaceCreation();
    }

    @Override
    public String getUpdate(WorkspaceParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl( params.getToken().getBankCredentials().getEnvironmentType() );
        // formatMessage substitutes the workspace id into the update template taken from the
        // resolved URL set.
        return UtilMethods.formatMessage( workspaceUrl.getWorkspaceUpdate(), params.getWorkspaceId() );
    }

    @Override
    public String getDelete(WorkspaceDeleteParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl( params.getToken().getBankCredentials().getEnvironmentType() );
        return UtilMethods.formatMessage( workspaceUrl.getWorkspaceDelete(), params.getWorkspaceId() );
    }

    @Override
    public String getList(WorkspaceListParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl( params.getToken().getBankCredentials().getEnvironmentType() );
        // As in getDelete, the workspace id from the params is substituted into a template from
        // the resolved set.
        return UtilMethods.formatMessage( workspaceUrl.getWorkspaceDelete(), params.getWorkspaceId() );
    }

    @Override
    public String getListAll(WorkspaceListAllParams params) {
        WorkspaceURLInterface workspaceUrl = getUrl( params.getToken().getBankCredentials().getEnvironmentType() );
        // formatMessage is called here with no arguments, because the list-all template takes no
        // workspace id.
        String url = UtilMethods.formatMessage( workspaceUrl.getWorkspaceListAll() );
        // Each paging value is wrapped in Optional.ofNullable, so a null limit, offset or sort is
        // passed to the builder as an empty Optional.
        return UriComponentsBuilder.from( url )
                .queryParamIfPresent( "_limit", Optional.ofNullable( params.getLimit() ) )
                .queryParamIfPresent( "_offset", Optional.ofNullable( params.getOffset() ) )
                .queryParamIfPresent( "_sort", Optional.ofNullable( params.getSort() ) )
                .build();
    }

    private WorkspaceURLInterface getUrl(EnvironmentType enviromentType) {
        // equals is called on the argument itself, so a null environment type throws; every value
        // other than PRODUCAO falls through to the SantanderHomoURL set.
        if (enviromentType.equals( EnvironmentType.PRODUCAO )) {
            return new SantanderProdURL().getWorkspaceURL();
        }
        return new SantanderHomoURL().getWorkspaceURL();
    }

    @Override
    public String getAuth(BankCredentials credentials) {
        // Unlike the other methods, this one reads the environment type straight from the
        // credentials, without a token.
        return getUrl( credentials.getEnvironmentType() ).getAuthUrl();
    }
}
