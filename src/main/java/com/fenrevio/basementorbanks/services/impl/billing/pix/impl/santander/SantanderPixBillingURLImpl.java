/*
 * Builds the Santander Pix request URLs for each billing operation: creating, cancelling and
 * querying immediate and due charges, returns and webhooks. Every method first picks the
 * production or test URL set from the environment type on the credentials, then fills that set's
 * path template with ids from the params object. The two list-all methods also add paging, date
 * and filter query parameters through UriComponentsBuilder. The class keeps no state, so one
 * instance can serve calls for both environments.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.impl.santander;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.billing.pix.PixBillingURL;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixParam;
import com.fenrevio.basementorbanks.url.PixURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Objects;
import java.util.Optional;

/**
 * Each method builds a new URL set per call and caches nothing, so the environment carried by each
 * token decides the host used for that call alone.
 */
public class SantanderPixBillingURLImpl implements PixBillingURL {

    /**
     * Only EnvironmentType.PRODUCAO selects the production URLs; every other value falls back to
     * the test (homologation) URLs. A null environment type throws NullPointerException, because
     * equals is called on it.
     */
    private PixURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getPixURL();
        } else {
            return new SantanderHomoURL().getPixURL();
        }
    }

    @Override
    public String getAuthUrl(final BankCredentials credentials) {
        // The auth URL depends only on the environment in the credentials, so it can be built
        // before any token exists.
        PixURLInterface mainUrl = getUrl(credentials.getEnvironmentType());
        return mainUrl.getAuthUrl();
    }


    @Override
    public String getCreatePixNowUrl(BankToken token, PixNowParams params) {
        // The environment comes from the credentials held by the token, so the token decides the
        // host; the pix id from the params fills the creation template.
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(mainUrl.getCreationPixNow(), params.getPixId());
    }

    @Override
    public String getCancelPixNowUrl(BankToken token, PixNowCancelParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // The cancel template is filled with the same pix id used at creation.
        return UtilMethods.formatMessage(mainUrl.getDeletePixNow(), params.getPixId());
    }

    @Override
    public String getListPixNowUrl(BankToken token, PixNowListParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(mainUrl.getListPixNow(), params.getPixId());
    }

    @Override
    public String getCreatePixDueUrl(BankToken token, PixDueParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // Due charges use their own templates but are keyed by the pix id in the same way as
        // immediate charges.
        return UtilMethods.formatMessage(mainUrl.getCreationPixDue(), params.getPixId());
    }

    @Override
    public String getCancelPixDueUrl(BankToken token, PixDueCancelParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(mainUrl.getDeletePixDue(), params.getPixId());
    }

    @Override
    public String getListPixDueUrl(BankToken token, PixDueListParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // The template takes two arguments, pix id first and then revision, and they must keep
        // that order to match the template's placeholders.
        return UtilMethods.formatMessage(mainUrl.getListPixDue(), params.getPixId(), params.getRevision());
    }

    @Override
    public String getListAllUrl(final BankToken token, final PixListAllParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // formatMessage gets no arguments here, because the list-all path carries no id and all
        // filters go into the query string.
        String url = UtilMethods.formatMessage(mainUrl.getPixListAll());

        // Dates stay null when not given, so the matching query parameter is left out instead of
        // being formatted from null.
        String initialDate = null;
        if (params.getInitialDate() != null) {
            initialDate = UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.RFC3339_FORMATTER);
        }

        String finalDate = null;
        if (params.getFinalDate() != null) {
            finalDate = UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.RFC3339_FORMATTER);
        }


        // Only non-empty values become query parameters. For example, page 2 with an offset of 50
        // and no dates gives paginacao.itensPorPagina=50&paginacao.paginaAtual=2 and no inicio or
        // fim.
        UriComponentsBuilder builder = UriComponentsBuilder.from(url)
                .queryParamIfPresent("paginacao.itensPorPagina", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("paginacao.paginaAtual", Optional.ofNullable(params.getPage()))
                .queryParamIfPresent("inicio", Optional.ofNullable(initialDate))
                .queryParamIfPresent("fim", Optional.ofNullable(finalDate))
                .queryParamIfPresent("txid", Optional.ofNullable(params.getTransactionPixId()));

        // Only DocumentType.CNPJ sends the document as cnpj; any other document type, null
        // included, sends it as cpf.
        if (Objects.equals(DocumentType.CNPJ, params.getDocumentType())) {
            builder.queryParamIfPresent("cnpj", Optional.ofNullable(params.getDocument()));
        } else {
            builder.queryParamIfPresent("cpf", Optional.ofNullable(params.getDocument()));
        }


        return builder.build();
    }

    @Override
    public String getAskReturnUrl(BankToken token, PixReturnParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // The end-to-end id comes before the return transaction id, and the same order is used in
        // getListPixReturnUrl.
        return UtilMethods.formatMessage(mainUrl.getAskReturn(), params.getEndToEndTransaction(), params.getReturnTransactionId());
    }

    @Override
    public String getListPixReturnUrl(BankToken token, PixReturnListParams params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(mainUrl.getListAskReturn(), params.getEndToEndTransaction(), params.getReturnTransactionId());
    }

    @Override
    public String getCreateWebhookUrl(BankToken token, WebhookPixParam params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        // The webhook create, cancel and list templates are all keyed by the dict key.
        return UtilMethods.formatMessage(mainUrl.getCreationWebhook(), params.getDictKey());
    }

    @Override
    public String getCancelWebhookUrl(BankToken token, WebhookPixCancelParam params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(mainUrl.getDeletePixWebhook(), params.getDictKey());
    }

    @Override
    public String getListWebHookUrl(BankToken token, WebhookPixListParam params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(mainUrl.getPixWebhookList(), params.getDictKey());
    }

    @Override
    public String getListAllWebhookUrl(BankToken token, WebhookPixListAllParam params) {
        PixURLInterface mainUrl = getUrl(token.getBankCredentials().getEnvironmentType());

        String url = UtilMethods.formatMessage(mainUrl.getPixWebhookListAll());

        // Unlike getListAllUrl, the dates go straight to UtilDate.dateToStr with no null check and
        // use TRACE_FORMATTER instead of RFC3339_FORMATTER. A parameter is added only when the
        // value produced is non-null.
        return UriComponentsBuilder.from(url).queryParamIfPresent("paginacao.itensPorPagina", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("paginacao.paginaAtual", Optional.ofNullable(params.getPage()))
                .queryParamIfPresent("inicio", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("fim", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.TRACE_FORMATTER))).build();
    }


}
