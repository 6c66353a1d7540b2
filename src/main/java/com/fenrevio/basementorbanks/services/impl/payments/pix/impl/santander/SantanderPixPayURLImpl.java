/*
 * Builds Santander Pix endpoint URLs. For each call, the credentials' environment type selects the
 * production or homologation URL set, and the workspace id, plus a payment id where needed, is
 * filled into the template. The list-all URL additionally gets optional filter and paging query
 * parameters. A fresh URL source object is created on every call, so no state is kept between
 * calls.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.pix.PixPayURL;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;
import com.fenrevio.basementorbanks.url.PixPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderPixPayURLImpl implements PixPayURL {

    /**
     * Only PRODUCAO selects production URLs; every other environment value falls through to
     * homologation. The argument must be non-null because equals is called on it.
     */
    private PixPayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getPixPayURL();
        } else {
            return new SantanderHomoURL().getPixPayURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials vo) {
        return getUrl(vo.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(PixPayParams vo) {
        PixPayURLInterface source = getUrl(vo.getToken().getBankCredentials().getEnvironmentType());
        // The create template takes only the workspace id; the payment id travels in the request
        // body instead.
        return UtilMethods.formatMessage(source.getCreationPixPay(), vo.getWorkspaceId());
    }

    @Override
    public String getConfirmUrl(PixPayParams vo) {
        PixPayURLInterface source = getUrl(vo.getToken().getBankCredentials().getEnvironmentType());
        // Confirm and single-payment lookups fill both the workspace id and the payment id into
        // their templates.
        return UtilMethods.formatMessage(source.getConfirmPixPay(), vo.getWorkspaceId(), vo.getPixPaymentId());
    }

    @Override
    public String getListUrl(PixPayListParams vo) {
        PixPayURLInterface source = getUrl(vo.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getPixPayList(), vo.getWorkspaceId(), vo.getPixPaymentId());
    }

    @Override
    public String getListAllUrl(PixPayListAllParams vo) {
        PixPayURLInterface source = getUrl(vo.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getPixPayListAll(), vo.getWorkspaceId());
        // Each filter is wrapped with Optional.ofNullable, so a null field is handed to
        // queryParamIfPresent as empty. The parameter names _limit, _offset and _sort follow the
        // underscore style of the "_pageable" block that toObjectPixPayListAll parses.
        return UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(vo.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(vo.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(vo.getSort()))
                .queryParamIfPresent("initialDate", Optional.ofNullable(vo.getInitialDate()))
                .queryParamIfPresent("finalDate", Optional.ofNullable(vo.getFinalDate()))
                .queryParamIfPresent("status", Optional.ofNullable(vo.getStatusType()))
                .build();
    }


}
