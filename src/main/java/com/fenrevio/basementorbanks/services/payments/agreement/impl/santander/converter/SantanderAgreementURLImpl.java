/*
 * Resolves the Santander agreement endpoint for each operation. Every method first picks the
 * production or homologation URL set from the environment on the caller's credentials. It then
 * fills the chosen template with identifiers from the params through UtilMethods.formatMessage.
 * The list-all URL also gets its optional paging and filter values appended as query parameters.
 */
package com.fenrevio.basementorbanks.services.payments.agreement.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.agreement.AgreementURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;
import com.fenrevio.basementorbanks.url.AgreementURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderAgreementURLImpl implements AgreementURLConverterInterface {

    /**
     * PRODUCAO selects the production URLs, and every other environment value falls back to
     * homologation. The environment must be non-null, since equals is called on it.
     */
    private AgreementURLInterface getUrl(EnvironmentType enviromentType){
        if(enviromentType.equals(EnvironmentType.PRODUCAO)){
            return new SantanderProdURL().getAgreementURL();
        }
        return new SantanderHomoURL().getAgreementURL();
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    /**
     * Only workspaceId is supplied to the creation template.
     */
    @Override
    public String getCreateUrl(AgreementParams params) {
        AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getCreationUrl(), params.getWorkspaceId());
    }

    /**
     * The confirm template receives workspaceId first, then agreementPaymentId; getListUrl passes
     * the same two values in the same order.
     */
    @Override
    public String getConfirmUrl(AgreementConfirmationParams params) {
        AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        return UtilMethods.formatMessage(source.getConfirmUrl(), params.getWorkspaceId(), params.getAgreementPaymentId());
    }

    @Override
    public String getListUrl(AgreementListParams params) {
        AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getListUrl(), params.getWorkspaceId(), params.getAgreementPaymentId());
    }

    @Override
    public String getListAllUrl(AgreementListAllParams params) {
        AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getListAllUrl(), params.getWorkspaceId());
        // Each filter is wrapped with Optional.ofNullable, so a null getter gives an empty
        // Optional for queryParamIfPresent. For example, with only limit set to 10 and the rest
        // null, _limit is the only parameter offered a value. The _limit and _offset names match
        // the paging fields read back by textToAgreementListAll.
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
