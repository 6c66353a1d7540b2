/*
 * Checks tax-payment request parameters for this bank with YAVI and returns the collected
 * constraint violations instead of throwing. Each isValid overload builds a fresh validator on
 * every call. Each one requires a workspace id and a bank token whose nested credentials carry an
 * environment type. The single-payment overload then adds required fields chosen by the request's
 * tax type before validating.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.tax.TaxPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants.TaxPayType;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;

import java.util.Objects;

public class SantanderValidTaxPayImpl implements TaxPayValid {

    /**
     * Shared by all three overloads and rebuilt on each call. A token passes only if it is
     * non-blank, meaning not null, empty or whitespace, and its credentials have a non-null
     * environment type.
     */
    private Validator<BankToken> getTokenValidation() {
        final var bankCredentials = ValidatorBuilder.of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType, "environmentType", (c) -> c.notNull())
                .build();

        return ValidatorBuilder.of(BankToken.class)
                .constraint(BankToken::getToken, "token", (c) -> c.notBlank())
                .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
                .build();
    }

    @Override
    public ConstraintViolations isValid(final TaxPayParams params) {
        // Kept as an unbuilt builder so the branches below can append constraints. params must be
        // non-null, since its tax type is read directly.
        var validator = ValidatorBuilder.of(TaxPayParams.class)
                .constraint(TaxPayParams::getWorkspaceId, "workspaceId", (c) -> c.notNull())
                .constraint(TaxPayParams::getTaxCode, "taxCode", (c) -> c.notNull())
                .constraint(TaxPayParams::getTaxType, "taxType", (c) -> c.notNull())
                .constraint(TaxPayParams::getTaxPaymentId, "taxId", (c) -> c.notNull())
                .nest(TaxPayParams::getToken, "bankToken", getTokenValidation());

        // extra required fields depend on the tax type
        if (Objects.equals(params.getTaxType(), TaxPayType.GPS)) {
            // The builder's return value is discarded, so this relies on the builder collecting
            // constraints in place. GPS and GARE both require the assessment date, the payer's
            // document number and the main value.
            validator.constraint(TaxPayParams::getAcessmentDate, "acessmentDate", (c) -> c.notNull());

            var payer = ValidatorBuilder.of(TaxPayParams.Payer.class)
                    .constraint(TaxPayParams.Payer::getDocumentNumber, "documentNumber", (c) -> c.notNull());

            validator.nest(TaxPayParams::getPayer, "payer", payer.build());

            var values = ValidatorBuilder.of(TaxPayParams.Value.class)
                    .constraint(TaxPayParams.Value::getMainValue, "mainValue", (c) -> c.notNull());

            validator.nest(TaxPayParams::getValues, "values", values.build());
        } else if (Objects.equals(params.getTaxType(), TaxPayType.GARE)) {
            validator.constraint(TaxPayParams::getAcessmentDate, "acessmentDate", (c) -> c.notNull());

            var payer = ValidatorBuilder.of(TaxPayParams.Payer.class)
                    .constraint(TaxPayParams.Payer::getDocumentNumber, "documentNumber", (c) -> c.notNull());

            validator.nest(TaxPayParams::getPayer, "payer", payer.build());

            var values = ValidatorBuilder.of(TaxPayParams.Value.class)
                    .constraint(TaxPayParams.Value::getMainValue, "mainValue", (c) -> c.notNull());

            validator.nest(TaxPayParams::getValues, "values", values.build());
        }

        // This is a separate if rather than an else-if, but a tax type equals at most one
        // constant, so at most one branch adds rules. DARF also needs a due date: a DARF request
        // without one reports dueDate, while a GPS request is never checked for it. A null or
        // other tax type adds nothing here, and the notNull above still reports a null one.
        if (Objects.equals(params.getTaxType(), TaxPayType.DARF)) {
            validator.constraint(TaxPayParams::getAcessmentDate, "acessmentDate", (c) -> c.notNull())
                    .constraint(TaxPayParams::getDueDate, "dueDate", (c) -> c.notNull());

            var payer = ValidatorBuilder.of(TaxPayParams.Payer.class)
                    .constraint(TaxPayParams.Payer::getDocumentNumber, "documentNumber", (c) -> c.notNull());

            validator.nest(TaxPayParams::getPayer, "payer", payer.build());

            var values = ValidatorBuilder.of(TaxPayParams.Value.class)
                    .constraint(TaxPayParams.Value::getMainValue, "mainValue", (c) -> c.notNull());

            validator.nest(TaxPayParams::getValues, "values", values.build());
        }

        // Building waits until every branch has added its rules. All violations are gathered, so
        // an empty result means the request passed.
        return validator
                .build()
                .validate(params);
    }

    @Override
    public ConstraintViolations isValid(final TaxPayListParams params) {
        final var validator = ValidatorBuilder.of(TaxPayListParams.class)
                .constraint(TaxPayListParams::getWorkspaceId, "workspaceId", (c) -> c.notNull())
                .constraint(TaxPayListParams::getTaxPaymentId, "slipPaymentId", (c) -> c.notNull())
                .nest(TaxPayListParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(final TaxPayListAllParams params) {
        final var validator = ValidatorBuilder.of(TaxPayListAllParams.class)
                .constraint(TaxPayListAllParams::getWorkspaceId, "workspaceId", (c) -> c.notNull())
                .nest(TaxPayListAllParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }

}
