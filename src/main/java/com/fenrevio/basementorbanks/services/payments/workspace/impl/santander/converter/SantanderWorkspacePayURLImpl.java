/*
 * Builds the Santander workspace endpoint addresses. Each method picks the production or the
 * SantanderHomoURL address set from the environment on the credentials. It fills the chosen
 * template with UtilMethods.formatMessage, and for the paged listing it adds optional query
 * parameters. Apart from the auth address, each method reads getToken().getBankCredentials() from
 * its parameters, so those must carry a token with credentials before an address can be built.
 */
package com.fenrevio.basementorbanks.services.payments.workspace.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.workspace.WorkspacePayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayParams;
import com.fenrevio.basementorbanks.url.WorkspacePayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderWorkspacePayURLImpl implements WorkspacePayURLConverterInterface {

    /**
     * Makes the same choice as SantanderWorkspacePayImpl: PRODUCAO picks production addresses, and
     * any other value picks the SantanderHomoURL set. A new address holder is built on each call.
     */
    private WorkspacePayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getWorkspacePayURL();
        } else {
            return new SantanderHomoURL().getWorkspacePayURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(WorkspacePayParams params) {
        WorkspacePayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Formatted with no arguments, so the creation template takes no workspace id.
        return UtilMethods.formatMessage(source.getCreationUrl());
    }

    @Override
    public String getUpdateUrl(WorkspacePayParams params) {
        WorkspacePayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The workspace id fills the template's placeholder. Update, delete and single listing
        // each address one workspace this way.
        return UtilMethods.formatMessage(source.getUpdateUrl(), params.getWorkspaceId());
    }

    @Override
    public String getDeleteUrl(WorkspacePayDeleteParams params) {
        WorkspacePayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getDeleteUrl(), params.getWorkspaceId());
    }

    @Override
    public String getListUrl(WorkspacePayListParams params) {
        WorkspacePayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getListUrl(), params.getWorkspaceId());
    }

    @Override
    public String getListAllUrl(WorkspacePayListAllParams params) {
        WorkspacePayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getListAllUrl());
        // Each of limit, offset and sort is wrapped with Optional.ofNullable, so a null value
        // reaches queryParamIfPresent as an empty Optional instead of as null.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(params.getSort()))
                .build();
        return url;
    }
}
