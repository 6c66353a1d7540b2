/*
 * Checks the params of each agreement operation with YAVI and returns the ConstraintViolations
 * found, leaving callers to decide what to do with them. Each isValid overload assembles a fresh
 * validator on every call. All four overloads nest the same token rule from getTokenValidation
 * under the name bankToken. As a result, every operation needs a non-blank token and a non-null
 * environment on the credentials, and the URL resolver calls equals on that environment to choose
 * production or homologation.
 */
package com.fenrevio.basementorbanks.services.payments.agreement.impl.santander.valid;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.payments.agreement.AgreementValidInterface;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;

public class SantanderValidAgreementImpl implements AgreementValidInterface {

	/**
	 * Builds the shared token rule: a non-blank token string, plus a nested credentials check
	 * whose only requirement is environmentType.
	 */
	private Validator<BankToken> getTokenValidation() {
		Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
				.constraint(BankCredentials::getEnvironmentType, "environmentType", c -> c.notNull())
				.build();

		return ValidatorBuilder.of(BankToken.class)
				.constraint(BankToken::getToken, "token", c -> c.notBlank())
				.nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
				.build();
	}
	
	/**
	 * For creation, only code and the token are required here; workspaceId, tags and paymentDate
	 * are not checked.
	 */
	@Override
	public ConstraintViolations isValid(AgreementParams params) {
		Validator<AgreementParams> validator = ValidatorBuilder.of(AgreementParams.class)
				.constraint(AgreementParams::getCode, "code", c -> c.notNull())
				.nest(AgreementParams::getToken, "bankToken", getTokenValidation())
				.build();
		return validator.validate(params);
	}

	/**
	 * Confirmation requires workspaceId and agreementPaymentId, which fill the confirm URL, and
	 * paymentValue and statusType, which go into the request body.
	 */
	@Override
	public ConstraintViolations isValid(AgreementConfirmationParams params) {
		// The payer rule requires name, documentType and documentNumber, the three fields the
		// converter writes into the finalPayer object.
		Validator<AgreementConfirmationParams.Payer> payer = ValidatorBuilder.of(AgreementConfirmationParams.Payer.class)
				.constraint(AgreementConfirmationParams.Payer::getDocumentNumber, "documentNumber", c -> c.notNull())
				.constraint(AgreementConfirmationParams.Payer::getDocumentType,   "documentType",   c -> c.notNull())
				.constraint(AgreementConfirmationParams.Payer::getName,           "name",           c -> c.notNull())
				.build();
		Validator<AgreementConfirmationParams> validator = ValidatorBuilder.of(AgreementConfirmationParams.class)
				.constraint(AgreementConfirmationParams::getWorkspaceId,         "workspaceId",         c -> c.notNull())
				.constraint(AgreementConfirmationParams::getAgreementPaymentId,  "agreementPaymentId",  c -> c.notNull())
				.constraint(AgreementConfirmationParams::getPaymentValue,        "paymentValue",        c -> c.notNull())
				.constraint(AgreementConfirmationParams::getStatusType,          "statusType",          c -> c.notNull())
				.nest(AgreementConfirmationParams::getToken,      "bankToken", getTokenValidation())
				.nest(AgreementConfirmationParams::getFinalPayer, "finalPayer", payer)
				.build();
		return validator.validate(params);
	}

	/**
	 * Single-agreement listing requires both identifiers that getListUrl passes to its URL
	 * template.
	 */
	@Override
	public ConstraintViolations isValid(AgreementListParams params) {
		Validator<AgreementListParams> validator = ValidatorBuilder.of(AgreementListParams.class)
				.constraint(AgreementListParams::getWorkspaceId,        "workspaceId",        c -> c.notNull())
				.constraint(AgreementListParams::getAgreementPaymentId, "agreementPaymentId", c -> c.notNull())
				.nest(AgreementListParams::getToken, "bankToken", getTokenValidation())
				.build();
		return validator.validate(params);
	}

	/**
	 * Listing all requires only workspaceId and the token. Limit, offset, sort, the dates and
	 * status are optional query filters and are not checked.
	 */
	@Override
	public ConstraintViolations isValid(AgreementListAllParams params) {
		Validator<AgreementListAllParams> validator = ValidatorBuilder.of(AgreementListAllParams.class)
				.constraint(AgreementListAllParams::getWorkspaceId, "workspaceId", c -> c.notNull())
				.nest(AgreementListAllParams::getToken, "bankToken", getTokenValidation())
				.build();
		return validator.validate(params);
	}
}
