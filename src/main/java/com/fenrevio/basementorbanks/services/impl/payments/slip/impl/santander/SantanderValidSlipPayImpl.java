/*
 * Checks the three Santander slip-payment request shapes with yavi: paying one slip, reading one
 * slip and listing slips. Each isValid overload builds a fresh validator on every call and
 * attaches the shared token rules from getTokenValidation. It returns the collected
 * ConstraintViolations instead of throwing.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.slip.SlipPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;

public class SantanderValidSlipPayImpl implements SlipPayValid {
    /**
     * Shared by all three overloads. The token must be non-blank, so null, empty and
     * whitespace-only values all fail. The nested credentials must carry an environment type.
     */
    private Validator<BankToken> getTokenValidation() {
        Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
            .constraint(BankCredentials::getEnvironmentType, "environmentType", (c) -> c.notNull())
            .build();

        return ValidatorBuilder.of(BankToken.class)
            .constraint(BankToken::getToken, "token", (c) -> c.notBlank())
            .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
            .build();
    }

    @Override
    public ConstraintViolations isValid(SlipPayParams params) {
        // The payer rules are only notNull, so an empty name or document number still passes.
        Validator<SlipPayParams.Payer> payer = ValidatorBuilder.of(SlipPayParams.Payer.class)
            .constraint(SlipPayParams.Payer::getDocumentNumber, "documentNumber", (c) -> c.notNull())
            .constraint(SlipPayParams.Payer::getDocumentType, "documentType", (c) -> c.notNull())
            .constraint(SlipPayParams.Payer::getName, "name", (c) -> c.notNull())
            .build();

        // Violations are reported under the names given here, not the getter names. A missing
        // payment date appears as "payDay", and token failures are grouped under "bankToken".
        Validator<SlipPayParams> validator = ValidatorBuilder.of(SlipPayParams.class)
            .constraint(SlipPayParams::getWorkspaceId, "workspaceId", (c) -> c.notNull())
            .constraint(SlipPayParams::getSlipPaymentId, "slipPaymentId", (c) -> c.notNull())
            .constraint(SlipPayParams::getPaymentValue, "paymentValue", (c) -> c.notNull())
            .constraint(SlipPayParams::getStatusType, "statusType", (c) -> c.notNull())
            .nest(SlipPayParams::getFinalPayer, "finalPayer", payer)
            .constraint(SlipPayParams::getCode, "code", (c) -> c.notNull())
            .constraint(SlipPayParams::getPaymentDate, "payDay", (c) -> c.notNull())
            .nest(SlipPayParams::getToken, "bankToken", this.getTokenValidation())
            .build();
        // An empty result means every rule passed. Every failing field is gathered, rather than
        // stopping at the first.
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(SlipPayListParams params) {
        // Reading a single slip needs only the workspace, the slip id and the token.
        Validator<SlipPayListParams> validator = ValidatorBuilder.of(SlipPayListParams.class)
            .constraint(SlipPayListParams::getWorkspaceId, "workspaceId", (c) -> c.notNull())
            .constraint(SlipPayListParams::getSlipPaymentId, "slipPaymentId", (c) -> c.notNull())
            .nest(SlipPayListParams::getToken, "bankToken", this.getTokenValidation())
            .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(SlipPayListAllParams params) {
        // Only the workspace and token are checked, so paging, sort, date range and status filter
        // may all be null.
        Validator<SlipPayListAllParams> validator = ValidatorBuilder.of(SlipPayListAllParams.class)
            .constraint(SlipPayListAllParams::getWorkspaceId, "workspaceId", (c) -> c.notNull())
            .nest(SlipPayListAllParams::getToken, "bankToken", this.getTokenValidation())
            .build();
        return validator.validate(params);
    }
}
