/*
 * Builds Santander agreement endpoint URLs. Each method picks the production or homologation URL
 * set from an environment type: the auth URL reads it directly from the credentials, and the other
 * operations read it through the token's credentials. The chosen template is then filled with the
 * workspace id and, where needed, the agreement payment id. The list-all URL also gets optional
 * paging and filter query parameters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.AgreementURL;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;
import com.fenrevio.basementorbanks.url.AgreementURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderAgreementURLImpl implements AgreementURL {
	

	/**
	 * Only PRODUCAO selects the production URLs; every other environment value falls back to the
	 * homologation set. A new URL source is built on each call.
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

	@Override
	public String getCreateUrl(AgreementParams params) {
		AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
		// The creation template receives the workspace id as its only argument.
		return UtilMethods.formatMessage(source.getCreationUrl(),params.getWorkspaceId());
	}

	@Override
	public String getConfirmUrl(AgreementConfirmationParams params) {
		AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
		// Receives the workspace id followed by the agreement payment id.
		return UtilMethods.formatMessage(source.getConfirmUrl(),params.getWorkspaceId(),params.getAgreementPaymentId());
	}

	@Override
	public String getListUrl(AgreementListParams params) {
		AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
		// Same two arguments, in the same order, as the confirm URL, applied to the list template.
		return UtilMethods.formatMessage(source.getListUrl(),params.getWorkspaceId(),params.getAgreementPaymentId());
	}

	@Override
    public String getListAllUrl(AgreementListAllParams params) {
		AgreementURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
		// The workspace id is filled into the template first; the query parameters are then added
		// to the resulting address.
		String url = UtilMethods.formatMessage(source.getListAllUrl(),params.getWorkspaceId());
		
		
		 // Each filter is wrapped in Optional.ofNullable, so a null getter value becomes an empty
		 // Optional passed to queryParamIfPresent. The names _limit, _offset and _sort use the
		 // same underscore style as the pagination fields that SantanderAgreementConverter reads
		 // back.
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
