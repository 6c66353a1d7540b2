/*
 * Builds the endpoint URLs used by the slip billing service. Each method reads the environment
 * from the credentials in the params and picks the production URL set for PRODUCAO or the
 * homologation set for everything else. It then fills the chosen template with the workspace id, a
 * composite slip id, or the generated slip id. List-all requests also get optional paging and
 * filter query parameters, and the auth URL comes from the same environment-selected set.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.billing.slipbilling.BankSlipBillingURLConverterInterface;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;
import com.fenrevio.basementorbanks.url.BillingSlipURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Objects;
import java.util.Optional;

public class SantanderBankSlipURLConvImpl implements BankSlipBillingURLConverterInterface {


    @Override
    public String getCreate(BankSlipParams params) {
        BillingSlipURLInterface slipUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The template is filled with the workspace id only; the slip data itself travels in the
        // request body built by the billing service.
        return UtilMethods.formatMessage(slipUrl.getCreationBillingSlip(), params.getWorkspaceId());
    }

    @Override
    public String getUpdate(BankSlipParams params) {
        BillingSlipURLInterface slipUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(slipUrl.getUpdateBillingSlip(), params.getWorkspaceId());
    }

    @Override
    public String getList(BankSlipListParams params) {
        BillingSlipURLInterface slipUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Composes the slip id as nsuCode.date.env.covenantCode.bankNumber, with the date
        // formatted by TRACE_FORMATTER and env set to T or P. For example, NSU 123, covenant 456
        // and bank number 789 in homologation give 123.<date>.T.456.789.
        StringBuilder id = new StringBuilder();
        id.append(params.getNsuCode()).append(".");
        id.append(UtilDate.dateToStr(params.getNsuDate(), UtilDate.Mask.TRACE_FORMATTER)).append(".");
        // Objects.equals tolerates a null environment here, but getUrl above has already called
        // equals on it, so a null would have thrown already. Every environment other than
        // HOMOLOGACAO is marked P.
        if (Objects.equals(params.getToken().getBankCredentials().getEnvironmentType(), EnvironmentType.HOMOLOGACAO)) {
            id.append("T").append(".");
        } else {
            id.append("P").append(".");
        }
        id.append(params.getCovenantCode()).append(".");
        id.append(params.getBankNumber());
        return UtilMethods.formatMessage(slipUrl.getBillingSlipList(), params.getWorkspaceId(), id.toString());
    }

    @Override
    public String getListAll(BankSlipListAllParams params) {
        BillingSlipURLInterface slipUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(slipUrl.getBillingSlipListAll(), params.getWorkspaceId());
        // Each value is wrapped with Optional.ofNullable, so a null field reaches the builder as
        // an empty Optional. Dates are formatted first, so a date parameter is empty only when the
        // formatted string is null. Limit and offset go out as _limit and _offset.
        return UriComponentsBuilder
                .from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("bankNumber", Optional.ofNullable(params.getBankNumber()))
                .queryParamIfPresent("clientNumber", Optional.ofNullable(params.getClientNumber()))
                .queryParamIfPresent("dueDateInitial", Optional.ofNullable(UtilDate.dateToStr(params.getDueDateInitial(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("dueDateFinal", Optional.ofNullable(UtilDate.dateToStr(params.getDueDateFinal(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("paymentDateInitial", Optional.ofNullable(UtilDate.dateToStr(params.getPaymentDateInitial(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("paymentDateFinal", Optional.ofNullable(UtilDate.dateToStr(params.getPaymentDateFinal(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("status", Optional.ofNullable(params.getStatusType()))
                .build();
    }

    @Override
    public String getAuth(BankCredentials credentials) {
        // Used by the billing service's getToken to find the token endpoint for the credentials'
        // environment.
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    /**
     * Calls equals on the argument, so a null environment type throws NullPointerException. Any
     * value other than PRODUCAO, not only HOMOLOGACAO, selects the homologation URLs, and a new
     * URL provider is created on every call.
     */
    private BillingSlipURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getBillingSlipURL();
        } else {
            return new SantanderHomoURL().getBillingSlipURL();
        }
    }

    @Override
    public String getFile(BankSlipFileParams params) {
        BillingSlipURLInterface slipUrl = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Filled with the generated slip id rather than the workspace id.
        return UtilMethods.formatMessage(slipUrl.getPDFSlip(), params.getSlipIdGen());
    }
}
