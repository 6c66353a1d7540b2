/*
 * Builds the Santander tax-payment endpoint URLs for each operation. Every method first picks the
 * production or test URL set from the environment on the credentials, then fills that set's
 * template with the workspace id and, where the endpoint needs it, the payment id. Listing all
 * payments also appends optional query filters.
 */
package com.fenrevio.basementorbanks.services.payments.tax.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.tax.TaxPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayParams;
import com.fenrevio.basementorbanks.url.TaxPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderTaxPayURLImpl implements TaxPayURLConverterInterface {

    /**
     * Only PRODUCAO selects the production URLs; any other environment falls back to the
     * SantanderHomoURL set, and a null environment throws NullPointerException on equals. A new
     * URL source is built on each call.
     */
    private TaxPayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getTaxPayURL();
        }
        return new SantanderHomoURL().getTaxPayURL();
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(TaxPayParams params) {

        // The environment is reached through the token's credentials, so params must carry a token
        // before any URL can be built.
        TaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getCreationTaxPay(), params.getWorkspaceId());
    }

    @Override
    public String getConfirmUrl(TaxPayParams params) {

        TaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        // Workspace id and payment id are passed in this order to fill the template's
        // placeholders.
        return UtilMethods.formatMessage(source.getConfirmTaxPay(), params.getWorkspaceId(), params.getTaxPaymentId());
    }

    @Override
    public String getListUrl(TaxPayListParams params) {

        TaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getTaxPayList(), params.getWorkspaceId(), params.getTaxPaymentId());
    }

    @Override
    public String getListAllUrl(TaxPayListAllParams params) {

        TaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        String url = UtilMethods.formatMessage(source.getTaxPayListAll(), params.getWorkspaceId());
        // Each filter is wrapped in Optional.ofNullable so an unset value reaches the builder as
        // an empty Optional rather than null; _limit and _offset mirror the keys the converter
        // reads back from _pageable.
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
