/*
 * Builds Santander DDA request URLs: the environment picks between the production and
 * non-production URL sets, the DDA template gets the workspace id, and every optional filter in
 * DDAParams is appended as a query parameter. getAuthUrl uses the credentials' environment, while
 * getDDAUrl uses the environment of the credentials inside the params' token.
 */
package com.fenrevio.basementorbanks.services.payments.dda.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.dda.DDAURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;
import com.fenrevio.basementorbanks.url.DDAURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderDDAURLImpl implements DDAURLConverterInterface {

    /**
     * PRODUCAO maps to the production set and any other value to the non-production set; a null
     * environment throws NullPointerException.
     */
    private DDAURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getDdaURL();
        } else {
            return new SantanderHomoURL().getDdaURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return this.getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getDDAUrl(DDAParams params) {
        // The environment comes from the token's credentials, so params must carry a token before
        // the URL can be built.
        DDAURLInterface source = this.getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // formatMessage inserts the workspace id into the DDA URL template.
        String url = UtilMethods.formatMessage(source.getDdaUrl(), params.getWorkspaceId());
        // Each value is wrapped with Optional.ofNullable, so a null filter reaches
        // queryParamIfPresent as an empty Optional. Dates are first turned into text with the
        // TRACE_FORMATTER mask, so presence is judged on the converted string; ordering, value
        // range and status filters are passed as they are.
        return UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimitRegs()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(params.getOrder()))
                .queryParamIfPresent("bankNumber", Optional.ofNullable(params.getBankNumber()))
                .queryParamIfPresent("beneficiaryDocument", Optional.ofNullable(params.getBeneficiaryDocument()))
                .queryParamIfPresent("initialDueDate", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDueDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("finalDueDate", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDueDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("initialIssueDate", Optional.ofNullable(UtilDate.dateToStr(params.getInitialIssueDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("finalIssueDate", Optional.ofNullable(UtilDate.dateToStr(params.getFinalIssueDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("initialValue", Optional.ofNullable(params.getInitialValue()))
                .queryParamIfPresent("finalValue", Optional.ofNullable(params.getFinalValue()))
                .queryParamIfPresent("titleOrigin", Optional.ofNullable(params.getTitleOriginType()))
                .queryParamIfPresent("titleSituation", Optional.ofNullable(params.getTitleSituationType()))
        .build();
    }

}
