/*
 * Describes a valid balance request with YAVI validators and returns all violations instead of
 * throwing. The token validator nests the credentials validator, and the params validator nests
 * the token validator.
 */
package com.fenrevio.basementorbanks.services.impl.balance.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.balance.BalanceValid;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;

public class SantanderBalanceValidImpl implements BalanceValid {
    /**
     * This is rebuilt on every call. It requires a non-blank token string and credentials whose
     * environment type is non-null.
     */
    private Validator<BankToken> getTokenValidation() {
        Validator<BankCredentials> bankCredentials
                = ValidatorBuilder.of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType, "environmentType", c -> c.notNull())

                .build();

        return ValidatorBuilder.of(BankToken.class)

                .constraint(BankToken::getToken, "token", c -> c.notBlank())
                .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)

                .build();
    }

    @Override
    public ConstraintViolations isValid(final BalanceParams params) {
        // The whole validator chain is built again for each isValid call.
        Validator<BalanceParams> validator = ValidatorBuilder.of(BalanceParams.class)
                .constraint(BalanceParams::getBranchNumber, "branchNumber", c -> c.notNull())
                .constraint(BalanceParams::getAccountNumber, "accountNumber", c -> c.notNull())
                .nest(BalanceParams::getToken, "bankToken", getTokenValidation())
                .build();
        // An empty ConstraintViolations means the params passed every check.
        return validator.validate(params);
    }
}
