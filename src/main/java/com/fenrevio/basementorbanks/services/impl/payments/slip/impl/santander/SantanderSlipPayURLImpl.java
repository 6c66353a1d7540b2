/*
 * Builds Santander slip-payment endpoint URLs. Every method picks the production or the
 * SantanderHomoURL URL set from the environment in the credentials. It then passes the matching
 * template and ids to UtilMethods.formatMessage. The workspace id goes into every template except
 * authentication, and the payment id goes into the confirm and single-payment templates. The full
 * listing also appends optional query parameters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.slip.SlipPayURLConverter;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;
import com.fenrevio.basementorbanks.url.SlipPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderSlipPayURLImpl implements SlipPayURLConverter {

    /**
     * Only PRODUCAO selects the production URLs; every other environment gets the SantanderHomoURL
     * set. A null environment throws NullPointerException because equals is called on it. A new
     * URL provider is created on each call.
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

        // The environment comes from the token's credentials, so params must carry a token with
        // credentials set.
        SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getCreationUrl(), params.getWorkspaceId());

    }

    @Override
    public String getConfirmUrl(SlipPayParams params) {

        SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getConfirmUrl(), params.getWorkspaceId(), params.getSlipPaymentId());

    }

    @Override
    public String getListUrl(SlipPayListParams params) {

        SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getListUrl(), params.getWorkspaceId(), params.getSlipPaymentId());

    }

    @Override
    public String getListAllUrl(SlipPayListAllParams params) {

        SlipPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        String url = UtilMethods.formatMessage(source.getListAllUrl(), params.getWorkspaceId());

        // Optional.ofNullable turns each null filter into an empty Optional before it reaches
        // queryParamIfPresent. The _offset name matches the _offset key that the converter reads
        // back from _pageable.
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
