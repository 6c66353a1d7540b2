/*
 * Builds the bank's receipt endpoint URLs. Every method first picks the SantanderProdURL or
 * SantanderHomoURL set from the environment type on the params' token credentials, or on the
 * credentials directly for auth. It then either fills positional placeholders in the chosen
 * template with ids from the params or, for the receipts list, appends query parameters for
 * whichever filters are set. No state is kept; each call builds a fresh URL provider.
 */
package com.fenrevio.basementorbanks.services.payments.receipts.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.receipts.ReceiptPayURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestParams;
import com.fenrevio.basementorbanks.url.ReceiptURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderReceiptURLImpl implements ReceiptPayURLConverterInterface {

    /**
     * Same selection as SantanderReceiptImpl.getUrl: PRODUCAO maps to SantanderProdURL, any other
     * environment type to SantanderHomoURL.
     */
    private ReceiptURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return (new SantanderProdURL()).getReceiptURL();
        } else {
            return (new SantanderHomoURL()).getReceiptURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getListAllUrl(ReceiptPayListAllParams params) {
        ReceiptURLInterface source = getUrl(params.getToken().
                getBankCredentials().getEnvironmentType());
        // No arguments are supplied here; all filters travel as query parameters instead.
        String url = UtilMethods.formatMessage(source.getListAllUrl());

        // Each filter is wrapped with Optional.ofNullable, so a null value gives an empty Optional
        // and that parameter is left off. The initial and final dates each feed two parameters: a
        // date part through TRACE_FORMATTER and a time part through HOUR_FORMATTER. Limit and
        // offset are sent as _limit and _offset.
        return UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("account_agency", Optional.ofNullable(params.getAccounBranch()))
                .queryParamIfPresent("account_number", Optional.ofNullable(params.getAccounNumber()))
                .queryParamIfPresent("start_date", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("end_date", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("start_time", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.HOUR_FORMATTER)))
                .queryParamIfPresent("end_time", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.HOUR_FORMATTER)))
                .queryParamIfPresent("beneficiary_document", Optional.ofNullable(params.getBeneficiaryDocument()))
                .queryParamIfPresent("category", Optional.ofNullable(params.getCategoryType())).build();

    }

    @Override
    public String getCreateFileUrl(ReceiptPayRequestParams params) {
        ReceiptURLInterface source = getUrl(params.getToken().getBankCredentials().
                getEnvironmentType());
        // The payment id is the only value passed to the template.
        return UtilMethods.formatMessage(source.getCreateReceiptUrl(), params.getPaymentId());
    }

    @Override
    public String getDownloadFileUrl(ReceiptPayFileParams params) {
        ReceiptURLInterface source = getUrl(params.getToken().getBankCredentials().
                getEnvironmentType());
        // Arguments are positional, payment id first and receipt request id second, so swapping
        // them changes which id lands in which path slot.
        return UtilMethods.formatMessage(source.getDownloadReceiptUrl(), params.getPaymentId(), params.getReceiptRequestId());
    }

    @Override
    public String getListAllRequestsUrl(ReceiptPayRequestListAllParams params) {
        ReceiptURLInterface source = getUrl(params.getToken().getBankCredentials().
                getEnvironmentType());
        // Keyed by payment id alone, like the create URL, but built from the list-requests
        // template.
        return UtilMethods.formatMessage(source.getListAllRequestUrl(), params.getPaymentId());
    }

}
