/*
 * Builds the Santander slip endpoints from templates supplied by a production or homologation URL
 * set, chosen on each call from the environment type on the token or credentials. Most methods
 * fill a template with the workspace id. Fetching one slip also fills in a dotted id made from the
 * slip's keys, and listing all slips adds optional query filters. The URL set objects are created
 * on every call, and nothing is stored between calls.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.SlipBillingURL;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;
import com.fenrevio.basementorbanks.url.BillingSlipURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

public class SantanderSlipBillURLConvImpl implements SlipBillingURL {

    @Override
    public String getCreate(BankToken token, SlipParams params) {
        BillingSlipURLInterface slipUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // The workspace id fills the template's placeholder through formatMessage; create and
        // update differ only in the template used.
        return UtilMethods.formatMessage(slipUrl.getCreationBillingSlip(), params.getWorkspaceId());
    }

    @Override
    public String getUpdate(BankToken token, SlipUpdateParams params) {
        BillingSlipURLInterface slipUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(slipUrl.getUpdateBillingSlip(), params.getWorkspaceId());
    }

    @Override
    public String getList(BankToken token, SlipListParams params) {
        BillingSlipURLInterface slipUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // The composed id is the second template argument, after the workspace id.
        String id = getGeneratedCode(token, params.getNsuCode(), params.getNsuDate(), params.getCovenantCode(), params.getBankNumber());
        return UtilMethods.formatMessage(slipUrl.getBillingSlipList(), params.getWorkspaceId(), id);
    }

    @Override
    public String getListAll(BankToken token, SlipListAllParams params) {
        BillingSlipURLInterface slipUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(slipUrl.getBillingSlipListAll(), params.getWorkspaceId());

        // Each filter is added only when its Optional is non-empty, so a null limit leaves out
        // _limit. Dates are formatted before wrapping, so a date filter is left out only if
        // dateToStr returns null for it.
        return UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("bankNumber", Optional.ofNullable(params.getBankNumber()))
                .queryParamIfPresent("clientNumber", Optional.ofNullable(params.getClientNumber()))
                .queryParamIfPresent("dueDateInitial", Optional.ofNullable(UtilDate.dateToStr(params.getDueDateInitial(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("dueDateFinal", Optional.ofNullable(UtilDate.dateToStr(params.getDueDateFinal(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("paymentDateInitial", Optional.ofNullable(UtilDate.dateToStr(params.getPaymentDateInitial(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("paymentDateFinal", Optional.ofNullable(UtilDate.dateToStr(params.getPaymentDateFinal(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("status", Optional.ofNullable(params.getStatusType())).build();
    }

    @Override
    public String getAuth(BankCredentials bankCredentials) {
        // The auth URL comes from the same environment-selected URL set as the slip endpoints.
        return getUrl(bankCredentials.getEnvironmentType()).getAuthUrl();
    }

    private BillingSlipURLInterface getUrl(EnvironmentType enviromentType) {
        // Only PRODUCAO selects production, and every other value falls back to homologation. A
        // null environment type throws NullPointerException here, because equals is called on it.
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getBillingSlipURL();
        }
        return new SantanderHomoURL().getBillingSlipURL();
    }

    @Override
    public String getFile(BankToken token, SlipFileParams params) {
        BillingSlipURLInterface slipUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // The PDF URL is keyed by the typeable line, not the workspace id.
        return UtilMethods.formatMessage(slipUrl.getPDFSlip(), params.getTypeableLine());
    }

    private String getGeneratedCode(BankToken token, Long nsuCode, LocalDate dataNsu, String covenantCode, String bankNumber) {
        StringBuilder id = new StringBuilder();
        // StringBuilder appends a null nsuCode as the text null; the list validator's notNull
        // check on nsuCode runs before this and rejects that case.
        id.append(nsuCode).append(".");
        id.append(UtilDate.dateToStr(dataNsu, UtilDate.Mask.TRACE_FORMATTER)).append(".");

        // Objects.equals makes this check null-tolerant: HOMOLOGACAO gives T, and anything else,
        // including null, gives P. Example: NSU 123, covenant 456 and bank 033 in homologation
        // yield 123.<formatted date>.T.456.033.
        if (Objects.equals(token.getBankCredentials().getEnvironmentType(), EnvironmentType.HOMOLOGACAO)) {
            id.append("T").append(".");
        } else {
            id.append("P").append(".");
        }

        id.append(covenantCode).append(".");
        id.append(bankNumber);
        return id.toString();
    }

}
