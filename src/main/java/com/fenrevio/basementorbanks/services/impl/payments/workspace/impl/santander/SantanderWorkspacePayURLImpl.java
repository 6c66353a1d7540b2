/*
 * Builds the Santander workspace endpoint URLs for each operation. Each method picks the
 * production or homologation URL set from the environment type, passes the endpoint's template to
 * UtilMethods.formatMessage with the workspace id when the endpoint targets a single workspace,
 * and the list-all URL also gets paging and sort query parameters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.WorkspacePayURL;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;
import com.fenrevio.basementorbanks.url.WorkspacePayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderWorkspacePayURLImpl implements WorkspacePayURL {

    /**
     * A new URL set is created on each call; only PRODUCAO maps to production, every other value
     * to homologation, and null throws a NullPointerException.
     */
    private WorkspacePayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getWorkspacePayURL();
        }
        return new SantanderHomoURL().getWorkspacePayURL();
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return this.getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(WorkspacePayParams params) {
        WorkspacePayURLInterface source = this.getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        // Formatted with no arguments, since creation targets no existing workspace.
        return UtilMethods.formatMessage(source.getCreationUrl());
    }

    @Override
    public String getUpdateUrl(WorkspacePayParams params) {
        WorkspacePayURLInterface source = this.getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        // The workspace id is the only argument, and the same holds for the delete and single-list
        // URLs below.
        return UtilMethods.formatMessage(source.getUpdateUrl(), params.getWorkspaceId());
    }

    @Override
    public String getDeleteUrl(WorkspacePayDeleteParams params) {
        WorkspacePayURLInterface source = this.getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getDeleteUrl(), params.getWorkspaceId());
    }

    @Override
    public String getListUrl(WorkspacePayListParams params) {
        WorkspacePayURLInterface source = this.getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getListUrl(), params.getWorkspaceId());
    }

    @Override
    public String getListAllUrl(WorkspacePayListAllParams params) {
        WorkspacePayURLInterface source = this.getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        // The template is formatted with no arguments before any query parameters are added.
        String url = UtilMethods.formatMessage(source.getListAllUrl());

        // A null limit, offset or sort becomes an empty Optional rather than null, so each one is
        // handed to queryParamIfPresent as absent instead of as a null value.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(params.getSort()))
                .build();

        return url;
    }


}
