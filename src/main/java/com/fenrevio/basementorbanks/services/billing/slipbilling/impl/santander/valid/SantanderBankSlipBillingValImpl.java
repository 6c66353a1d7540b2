/*
 * Checks each kind of bank slip billing request before it is used, with the Yavi library. Each
 * isValid overload builds a new validator for its parameter type on every call. It returns the
 * ConstraintViolations instead of throwing, so the caller decides what to do with them. Every
 * overload nests the shared token check from getTokenValidation under the name "bankToken". Slip
 * creation checks the most fields, including a nested payer. The single-slip listing, list-all and
 * file requests only require their identifiers.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.valid;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.constraint.CharSequenceConstraint;
import am.ik.yavi.constraint.EnumConstraint;
import am.ik.yavi.constraint.LocalDateConstraint;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.billing.slipbilling.BankSlipBillingValidateInterface;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;

public class SantanderBankSlipBillingValImpl implements BankSlipBillingValidateInterface {

    @Override
    public ConstraintViolations isValid(BankSlipParams bankSlipParam) {

        // Every payer text field must be non-blank. The document type is an enum, so it only has
        // to be present.
        Validator<BankSlipParams.Payer> payer = ValidatorBuilder
                .of(BankSlipParams.Payer.class)
                .constraint(BankSlipParams.Payer::getName, "name", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams.Payer::getDocumentType, "documentType", EnumConstraint::notNull)
                .constraint(BankSlipParams.Payer::getDocumentNumber, "documentNumber", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams.Payer::getAddress, "address", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams.Payer::getNeighborhood, "neighborhood", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams.Payer::getCity, "city", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams.Payer::getState, "state", CharSequenceConstraint::notBlank)
                .build();

        // The notBlank checks reject empty and whitespace-only strings. The three dates only need
        // to be non-null; nothing here compares due date with issue date.
        Validator<BankSlipParams> validator = ValidatorBuilder
                .of(BankSlipParams.class)
                .constraint(BankSlipParams::getWorkspaceId, "workspaceId", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams::getNsuCode, "nsuCode", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams::getNsuDate, "nsuDate", LocalDateConstraint::notNull)
                .constraint(BankSlipParams::getCovenantCode, "covenantCode", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams::getBankNumber, "bankNumber", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams::getDueDate, "dueDate", LocalDateConstraint::notNull)
                .constraint(BankSlipParams::getIssueDate, "issueDate", LocalDateConstraint::notNull)
                .constraint(BankSlipParams::getNominalValue, "nominalValue", c ->
                        c.notNull().greaterThan(0D)
                )
                .constraint(BankSlipParams::getDocumentKindType, "documentKind", CharSequenceConstraint::notBlank)
                .constraint(BankSlipParams::getPaymentType, "paymentType", CharSequenceConstraint::notBlank)
                .nest(BankSlipParams::getToken, "bankToken", getTokenValidation())
                .nest(BankSlipParams::getPayer, "payer", payer)
                .build();

        // Every constraint is checked and all violations are collected, not just the first.
        return validator.validate(bankSlipParam);
    }

    @Override
    public ConstraintViolations isValid(BankSlipListParams bankSlipListParams) {
        Validator<BankSlipListParams> validator = ValidatorBuilder
                .of(BankSlipListParams.class)
                .constraint(BankSlipListParams::getWorkspaceId, "workspaceId", CharSequenceConstraint::notBlank)
                .constraint(BankSlipListParams::getBankNumber, "bankNumber", CharSequenceConstraint::notBlank)
                .constraint(BankSlipListParams::getCovenantCode, "covenantCode", CharSequenceConstraint::notBlank)
                .constraint(BankSlipListParams::getNsuCode, "nsuCode", CharSequenceConstraint::notBlank)
                .constraint(BankSlipListParams::getNsuDate, "nsuDate", LocalDateConstraint::notNull)
                .nest(BankSlipListParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(bankSlipListParams);
    }

    @Override
    public ConstraintViolations isValid(BankSlipListAllParams bankSlipsParams) {
        Validator<BankSlipListAllParams> validator = ValidatorBuilder
                .of(BankSlipListAllParams.class)
                .constraint(BankSlipListAllParams::getWorkspaceId, "workspaceId", CharSequenceConstraint::notBlank)
                .constraint(BankSlipListAllParams::getStatusType, "statusType", CharSequenceConstraint::notBlank)
                .nest(BankSlipListAllParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(bankSlipsParams);
    }

    /**
     * This is shared by every overload and rebuilt on each call. The token string must be
     * non-blank, and the nested credentials must have an environment type. Its violations appear
     * under nested names such as bankToken.bankCredentials.environmentType.
     */
    private Validator<BankToken> getTokenValidation() {
        Validator<BankCredentials> bankCredentials = ValidatorBuilder
                .of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType, "environmentType", c ->
                        c.notNull()
                )
                .build();
        return ValidatorBuilder
                .of(BankToken.class)
                .constraint(BankToken::getToken, "token", c ->
                        c.notBlank()
                )
                .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
                .build();
    }

    @Override
    public ConstraintViolations isValid(BankSlipFileParams bankSlipFileParams) {
        Validator<BankSlipFileParams> validator = ValidatorBuilder
                .of(BankSlipFileParams.class)
                .constraint(BankSlipFileParams::getSlipIdGen, "slipIdGen", CharSequenceConstraint::notBlank)
                .constraint(BankSlipFileParams::getPayerDocumentNumber, "payerDocumentNumber", CharSequenceConstraint::notBlank)
                .nest(BankSlipFileParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(bankSlipFileParams);
    }
}
