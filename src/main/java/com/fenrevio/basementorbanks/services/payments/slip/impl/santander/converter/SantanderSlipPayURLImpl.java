/*
 * Builds Santander slip-payment endpoint URLs. Each method first picks the production or
 * homologation URL set from the environment type in the credentials. It then fills that set's
 * template with the workspace id and, where needed, the slip payment id. The paged listing URL
 * also gets optional filter and paging query parameters.
 */
package com.fenrevio.basementorbanks.services.payments.slip.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.slip.SlipPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayParams;
import com.fenrevio.basementorbanks.url.SlipPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderSlipPayURLImpl implements SlipPayURLConverterInterface {

    /**
     * Only PRODUCAO selects production; any other environment falls back to homologation. The
     * environment must be non-null because equals is called on it. A new URL holder is built on
     * every call.
     */
    private SlipPayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getSlipPayURL();
        } else {
            return new SantanderHomoURL().getSlipPayURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(SlipPayParams params) {
        // The environment comes from the credentials stored inside the request's token, so the
        // token and its credentials must both be set.
        final SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getCreationUrl(), params.getWorkspaceId());
    }

    @Override
    public String getConfirmUrl(SlipPayParams params) {
        final SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The confirmation and single-lookup templates take two arguments, the workspace id and
        // then the slip payment id, in that order.
        return UtilMethods.formatMessage(source.getConfirmUrl(), params.getWorkspaceId(), params.getSlipPaymentId());

    }

    @Override
    public String getListUrl(SlipPayListParams params) {
        final SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getListUrl(), params.getWorkspaceId(), params.getSlipPaymentId());
    }

    @Override
    public String getListAllUrl(SlipPayListAllParams params) {
        final SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getListAllUrl(), params.getWorkspaceId());
        // Each query parameter is added only when its value is non-null. For example, limit 10
        // with offset and all other filters null appends just _limit=10.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(params.getSort()))
                .queryParamIfPresent("initialDate", Optional.ofNullable(params.getInitialDate()))
                .queryParamIfPresent("finalDate", Optional.ofNullable(params.getFinalDate()))
                .queryParamIfPresent("status", Optional.ofNullable(params.getStatusType()))
                .build();
        return url;
    }

}
