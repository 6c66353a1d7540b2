/*
 * Checks the parameters of four Santander receipt operations with the yavi library and returns
 * every constraint failure in one ConstraintViolations instead of throwing. Each isValid overload
 * builds its own validator on each call and nests the shared token rules from getTokenValidation.
 * All four requests therefore need a non-blank token and credentials that have an environment
 * type, and three of them also need a payment id. An empty result means the parameters passed.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.ReceiptPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestParams;

public class SantanderValidReceiptImpl implements ReceiptPayValid {

    /**
     * Builds the token rules afresh on each call. Nesting the credentials validator prefixes its
     * violation names, so a missing environment type is reported as
     * bankCredentials.environmentType, and as bankToken.bankCredentials.environmentType once
     * nested under bankToken.
     */
    private Validator<BankToken> getTokenValidation() {
        final Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType, "environmentType", c -> c.notNull())
                .build();
        return ValidatorBuilder.of(BankToken.class)
                .constraint(BankToken::getToken, "token", c -> c.notBlank())
                .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
                .build();
    }

    @Override
    public ConstraintViolations isValid(ReceiptPayListAllParams params) {

        // Listing all receipts checks only the token, so no payment id is needed here.
        final Validator<ReceiptPayListAllParams> validator = ValidatorBuilder.of(ReceiptPayListAllParams.class)
                .nest(ReceiptPayListAllParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(ReceiptPayRequestParams params) {
        final Validator<ReceiptPayRequestParams> validator = ValidatorBuilder.of(ReceiptPayRequestParams.class)
                .constraint(ReceiptPayRequestParams::getPaymentId, "paymentId", c -> c.notNull())
                .nest(ReceiptPayRequestParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(ReceiptPayFileParams params) {
        // The file download needs both ids. For example, a null paymentId with a whitespace-only
        // token gives two violations, paymentId and bankToken.token, because yavi collects all
        // failures instead of stopping at the first one.
        final Validator<ReceiptPayFileParams> validator = ValidatorBuilder.of(ReceiptPayFileParams.class)
                .constraint(ReceiptPayFileParams::getPaymentId, "paymentId", c -> c.notNull())
                .constraint(ReceiptPayFileParams::getReceiptRequestId, "receiptRequestId", c -> c.notNull())
                .nest(ReceiptPayFileParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(ReceiptPayRequestListAllParams params) {
        final Validator<ReceiptPayRequestListAllParams> validator = ValidatorBuilder.of(ReceiptPayRequestListAllParams.class)
                .constraint(ReceiptPayRequestListAllParams::getPaymentId, "paymentId", c -> c.notNull())
                .nest(ReceiptPayRequestListAllParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }
}
