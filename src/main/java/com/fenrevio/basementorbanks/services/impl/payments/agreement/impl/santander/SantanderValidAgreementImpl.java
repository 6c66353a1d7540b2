/*
 * Builds a yavi validator for each agreement parameter type and runs it at once, returning the
 * collected violations. Every validator nests a shared token validator, so every operation
 * requires a non-blank token and credentials with an environment type. The connector and URL
 * builder read these values after validation. Validators are rebuilt on every call rather than
 * cached.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.AgreementValid;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;

public class SantanderValidAgreementImpl implements AgreementValid {
	
	/**
	 * Token rules shared by all four overloads: the token string must be non-blank and its
	 * credentials must carry an environment type, because the URL builder chooses production or
	 * homologation from that value.
	 */
	private Validator<BankToken> getTokenValidation(){
		Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
			     .constraint(BankCredentials::getEnvironmentType      , "environmentType"      , c -> c.notNull())
			     .build();
		return ValidatorBuilder.of(BankToken.class)
			     .constraint(BankToken::getToken    , "token", c -> c.notBlank())
			     .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
			     .build();
	}

	@Override
	public ConstraintViolations isValid(AgreementParams params) {
		// Creation requires a workspace id, a code and a valid token.
		Validator<AgreementParams> validator = ValidatorBuilder.of(AgreementParams.class)
			     .constraint(AgreementParams::getWorkspaceId   , "workspaceId"   , c -> c.notNull())
			     .constraint(AgreementParams::getCode          , "code"          , c -> c.notNull())
			     .nest(AgreementParams::getToken, "bankToken", getTokenValidation())
			     .build();
			// Returns every violation found rather than stopping at the first; the connector
			// proceeds only when isValid() on the result is true.
			return validator.validate(params);
	}
	

	@Override
	public ConstraintViolations isValid(AgreementConfirmationParams params) {

		// A final payer must have a name, a document type and a document number, the three fields
		// the converter writes into the confirmation body.
		Validator<AgreementConfirmationParams.Payer> payer = ValidatorBuilder.of(AgreementConfirmationParams.Payer.class) 
			     .constraint(AgreementConfirmationParams.Payer::getDocumentNumber      , "documentNumber"          			, c -> c.notNull())
			     .constraint(AgreementConfirmationParams.Payer::getDocumentType      , "documentType"          			, c -> c.notNull())
			     .constraint(AgreementConfirmationParams.Payer::getName      , "name"          			, c -> c.notNull())
			     .build();
		
		
		// Requires both ids for the confirm URL, and paymentValue and statusType for the body.
		// debitAccount has no rule and may be null, in which case the converter leaves it out.
		Validator<AgreementConfirmationParams> validator = ValidatorBuilder.of(AgreementConfirmationParams.class) 
			     .constraint(AgreementConfirmationParams::getWorkspaceId      , "workspaceId"          			, c -> c.notNull())
			     .constraint(AgreementConfirmationParams::getAgreementPaymentId      , "agreementPaymentId"      	, c -> c.notNull())
			     .constraint(AgreementConfirmationParams::getPaymentValue      , "paymentValue"      	, c -> c.notNull())
			     .constraint(AgreementConfirmationParams::getStatusType      , "statusType"      	, c -> c.notNull())
			     .nest(AgreementConfirmationParams::getToken, "bankToken", getTokenValidation())
			     .nest(AgreementConfirmationParams::getFinalPayer, "finalPayer",payer)
			     .build();
			return validator.validate(params);

	}

	@Override
	public ConstraintViolations isValid(AgreementListParams params) {
		// A single-agreement lookup needs both ids, because the list URL template is filled with
		// both.
		Validator<AgreementListParams> validator = ValidatorBuilder.of(AgreementListParams.class) 
			     .constraint(AgreementListParams::getWorkspaceId      			, "workspaceId"          			, c -> c.notNull())
			     .constraint(AgreementListParams::getAgreementPaymentId      	, "agreementPaymentId"      			, c -> c.notNull())
			     .nest(AgreementListParams::getToken, "bankToken", getTokenValidation())
			     .build();
			return validator.validate(params);
	}

	@Override
	public ConstraintViolations isValid(AgreementListAllParams params) {
		// Only the workspace id and the token are checked. Paging and filter values are not
		// checked here; null ones reach the URL builder as empty Optionals.
		Validator<AgreementListAllParams> validator = ValidatorBuilder.of(AgreementListAllParams.class) 
			     .constraint(AgreementListAllParams::getWorkspaceId      			, "workspaceId"          			, c -> c.notNull())
			     .nest(AgreementListAllParams::getToken, "bankToken", getTokenValidation())
			     .build();
			return validator.validate(params);
	}

}
