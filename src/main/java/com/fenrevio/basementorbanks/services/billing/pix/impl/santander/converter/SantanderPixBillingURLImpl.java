/*
 * Builds the Santander Pix endpoint URLs for each billing operation. Every method except
 * getAuthUrl reads the environment type from the credentials inside the params' token. It then
 * picks the production or homologation URL set and passes that operation's template, with ids from
 * the params, to UtilMethods.formatMessage. The two list-all methods also attach optional filters
 * as query parameters through UriComponentsBuilder.
 */
package com.fenrevio.basementorbanks.services.billing.pix.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.billing.pix.PixBillingURLConverterInterface;
import com.fenrevio.basementorbanks.services.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixParam;
import com.fenrevio.basementorbanks.url.PixURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Objects;
import java.util.Optional;

public class SantanderPixBillingURLImpl implements PixBillingURLConverterInterface {

    /**
     * Only PRODUCAO gives production URLs; any other value gives homologation. A null type throws
     * NullPointerException because equals is called on it.
     */
    private PixURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getPixURL();
        } else {
            return new SantanderHomoURL().getPixURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreatePixNowUrl(PixNowParams params) {
        // params.getToken() and its credentials must be non-null because the chain is dereferenced
        // without checks. The same holds for every params-based method below.
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getCreationPixNow(), params.getPixId());
    }

    @Override
    public String getCancelPixNowUrl(PixNowCancelParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getDeletePixNow(), params.getPixId());
    }

    @Override
    public String getListPixNowUrl(PixNowListParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getListPixNow(), params.getPixId());
    }

    @Override
    public String getCreatePixDueUrl(PixDueParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getCreationPixDue(), params.getPixId());
    }

    @Override
    public String getCancelPixDueUrl(PixDueCancelParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getDeletePixDue(), params.getPixId());
    }

    @Override
    public String getListPixDueUrl(PixDueListParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Arguments are passed in this order: pixId first, then revision.
        return UtilMethods.formatMessage(source.getListPixDue(), params.getPixId(), params.getRevision());
    }

    @Override
    public String getListAllUrl(PixListAllParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // formatMessage is called with no arguments here, and the filters are appended afterwards
        // as query parameters instead of through the template.
        String url = UtilMethods.formatMessage(source.getPixListAll());
        // Each filter is wrapped in Optional.ofNullable, so a null field reaches
        // queryParamIfPresent as an empty Optional rather than as null. offset is sent under
        // paginacao.itensPorPagina and page under paginacao.paginaAtual. Both dates are formatted
        // with the TRACE_FORMATTER mask before wrapping.
        UriComponentsBuilder builder = UriComponentsBuilder.from(url)
                .queryParamIfPresent("paginacao.itensPorPagina", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("paginacao.paginaAtual", Optional.ofNullable(params.getPage()))
                .queryParamIfPresent("inicio", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("fim", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("txid", Optional.ofNullable(params.getTransactionPixId()));
        // Objects.equals tolerates a null document type: only CNPJ sends the document as cnpj. A
        // null or any other type sends it as cpf. For example, documentType null with document set
        // yields a cpf parameter.
        if (Objects.equals(DocumentType.CNPJ, params.getDocumentType())) {
            builder.queryParamIfPresent("cnpj", Optional.ofNullable(params.getDocument()));
        } else {
            builder.queryParamIfPresent("cpf", Optional.ofNullable(params.getDocument()));
        }
        return builder.build();
    }

    @Override
    public String getAskReturnUrl(PixReturnParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The end-to-end id is passed first and the return transaction id second.
        return UtilMethods.formatMessage(source.getAskReturn(), params.getEndToEndTransaction(), params.getReturnTransactionId());
    }

    @Override
    public String getListPixReturnUrl(PixReturnListParams params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Uses the same two ids in the same order as getAskReturnUrl, with the list template.
        return UtilMethods.formatMessage(source.getListAskReturn(), params.getEndToEndTransaction(), params.getReturnTransactionId());
    }

    @Override
    public String getCreateWebhookUrl(WebhookPixParam params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Webhook URLs take a single argument, the dict key from the params, and the same holds
        // for the cancel and list methods below.
        return UtilMethods.formatMessage(source.getCreationWebhook(),
                params.getDictKey());
    }

    @Override
    public String getCancelWebhookUrl(WebhookPixCancelParam params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getDeletePixWebhook(),
                params.getDictKey());
    }

    @Override
    public String getListWebHookUrl(WebhookPixListParam params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getPixWebhookList(),
                params.getDictKey());
    }

    @Override
    public String getListAllWebhookUrl(WebhookPixListAllParam params) {
        PixURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getPixWebhookListAll());
        // Uses the same paging and date filters as getListAllUrl but adds no txid, cnpj or cpf
        // parameter.
        return UriComponentsBuilder.from(url)
                .queryParamIfPresent("paginacao.itensPorPagina", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("paginacao.paginaAtual", Optional.ofNullable(params.getPage()))
                .queryParamIfPresent("inicio", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("fim", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .build();
    }

}
