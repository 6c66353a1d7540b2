/*
 * Checks that AccountsParams carry a bank number and a non-blank token whose credentials name an
 * environment. It returns the violations found rather than throwing.
 */
package com.fenrevio.basementorbanks.services.impl.accounts.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.accounts.AccountsValid;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;

public class SantanderValidAccountsImpl implements AccountsValid {

    /**
     * The credentials rule covers only environmentType, the one field the account URL lookup
     * reads. Both validators are rebuilt on each isValid call.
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

    @Override
    public ConstraintViolations isValid(AccountsParams params) {
        Validator<AccountsParams> validator = ValidatorBuilder.of(AccountsParams.class)
                .constraint(AccountsParams::getBankNumber, "bankNumber", c -> c.notNull())
                .nest(AccountsParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }
}
