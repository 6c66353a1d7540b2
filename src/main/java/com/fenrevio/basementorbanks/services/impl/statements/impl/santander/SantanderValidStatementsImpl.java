/*
 * Defines the YAVI rules a statements request must pass. Branch code, account number and bank
 * document must be present. The nested token must have non-blank text and credentials that name an
 * environment type. Both validators are rebuilt on every isValid call rather than cached.
 */
package com.fenrevio.basementorbanks.services.impl.statements.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.statements.StatementsValid;
import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;

public class SantanderValidStatementsImpl implements StatementsValid {

    private Validator<BankToken> getTokenValidation() {

        // The environment type is required because the URL converter compares it with equals to
        // pick the production or test URLs.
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
    public ConstraintViolations isValid(StatementParams params) {
        // notNull on documentBank still accepts an empty string, which is then left to the URL
        // converter's isStrWithData check and its bank-number fallback.
        Validator<StatementParams> validator = ValidatorBuilder.of(StatementParams.class)
                .constraint(StatementParams::getBranchCode, "branchCode", c -> c.notNull())
                .constraint(StatementParams::getAccountNumber, "accountNumber", c -> c.notNull())
                .constraint(StatementParams::getDocumentBank, "documentBank", c -> c.notNull())
                .nest(StatementParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }

}
