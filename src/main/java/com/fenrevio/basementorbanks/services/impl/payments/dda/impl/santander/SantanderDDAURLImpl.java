/*
 * Builds Santander DDA endpoint URLs for the environment named in the credentials. getDDAUrl
 * substitutes the workspace id into the environment's DDA URL template, then appends the filters
 * as query parameters, formatting dates with TRACE_FORMATTER. getAuthUrl returns the environment's
 * auth URL. SantanderDDAImpl has its own copy of the environment selection, so the two must stay
 * in step.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.dda.DDAURL;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;
import com.fenrevio.basementorbanks.url.DDAURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderDDAURLImpl implements DDAURL {

    /**
     * PRODUCAO picks the production URLs, and every other environment picks the homologation URLs.
     */
    private DDAURLInterface getUrl(EnvironmentType enviromentType){
        if(enviromentType.equals(EnvironmentType.PRODUCAO)){
            return new SantanderProdURL().getDdaURL();
        }else{
            return new SantanderHomoURL().getDdaURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getDDAUrl(BankToken token, DDAParams params) {
        DDAURLInterface source = getUrl(token.getBankCredentials().getEnvironmentType());
        // The workspace id is placed into the DDA URL template before any query parameters are
        // added, so it becomes part of the path.
        String url = UtilMethods.formatMessage(source.getDdaUrl(), params.getWorkspaceId());
        // Each filter is wrapped with Optional.ofNullable, so a null filter reaches
        // queryParamIfPresent as an empty Optional. Date filters are first converted to text by
        // dateToStr, and the result is wrapped the same way. Parameters are appended in the order
        // of these calls, starting with _limit, _offset and _sort.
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
                .queryParamIfPresent("titleSituation", Optional.ofNullable(params.getTitleSituationType())).build();
    }
}
