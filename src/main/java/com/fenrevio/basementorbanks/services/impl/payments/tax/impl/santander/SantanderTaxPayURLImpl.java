/*
 * Builds the bank's endpoint URLs for tax payments. It picks production or homologation URL
 * templates from the environment type in the credentials or token, then fills the templates with
 * the workspace id and, where needed, the payment id. The list-all URL also gets optional paging
 * and filter query parameters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.tax.TaxPayURL;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;
import com.fenrevio.basementorbanks.url.TaxPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderTaxPayURLImpl implements TaxPayURL {

    /**
     * Only PRODUCAO selects production URLs, and any other environment type gets homologation
     * URLs. A new URL holder is created on each call.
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
        TaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The creation template is filled with the workspace id alone.
        return UtilMethods.formatMessage(source.getCreationTaxPay(), params.getWorkspaceId());
    }

    @Override
    public String getConfirmUrl(TaxPayParams params) {
        TaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The workspace id is passed first and the payment id second. getListUrl passes the same
        // two arguments in the same order.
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
        // Each optional filter is wrapped with Optional.ofNullable, so an unset value reaches
        // queryParamIfPresent as an empty Optional instead of null. For example, a limit of 50
        // with every other filter unset passes a value only for _limit.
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
