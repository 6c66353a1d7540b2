/*
 * Builds Santander pix endpoint URLs. Each method picks the production or the SantanderHomoURL set
 * from an environment, then fills that set's template with the workspace id and, where needed, the
 * payment id. The full listing also gets filter query parameters. Except for authentication, the
 * environment comes from the token inside the params, so a token must be attached first.
 */
package com.fenrevio.basementorbanks.services.payments.pix.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.pix.PixPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayParams;
import com.fenrevio.basementorbanks.url.PixPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

/**
 * Gerador de URl para os bancos - Santander.
 */
public class SantanderPixPayURLImpl implements PixPayURLConverterInterface {

    /**
     * Only PRODUCAO selects SantanderProdURL, and every other environment value falls through to
     * SantanderHomoURL. The environment must not be null, since equals is called on it. A new URL
     * object is built on each call.
     */
    private PixPayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getPixPayURL();
        } else {
            return new SantanderHomoURL().getPixPayURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(PixPayParams params) {
        PixPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getCreationPixPay(), params.getWorkspaceId());
    }

    @Override
    public String getConfirmUrl(PixPayParams params) {
        PixPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Template arguments go in as workspaceId and then pixPaymentId; the template's
        // placeholders decide where each one lands.
        return UtilMethods.formatMessage(source.getConfirmPixPay(), params.getWorkspaceId(), params.getPixPaymentId());
    }

    @Override
    public String getListUrl(PixPayListParams params) {
        PixPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getPixPayList(), params.getWorkspaceId(), params.getPixPaymentId());
    }

    @Override
    public String getListAllUrl(PixPayListAllParams params) {
        PixPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Each optional filter is wrapped in Optional.ofNullable, so a null getter reaches the
        // builder as an empty Optional. The parameters are offered in the fixed order _limit,
        // _offset, _sort, initialDate, finalDate, status.
        String url = UtilMethods.formatMessage(source.getPixPayListAll(), params.getWorkspaceId());

        return UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(params.getSort()))
                .queryParamIfPresent("initialDate", Optional.ofNullable(params.getInitialDate()))
                .queryParamIfPresent("finalDate", Optional.ofNullable(params.getFinalDate()))
                .queryParamIfPresent("status", Optional.ofNullable(params.getStatusType()))
                .build();

    }

}
