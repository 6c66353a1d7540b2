/*
 * Builds yavi validators for the Santander workspace params and runs them, returning every
 * violation found. Each params type shares the token check from getTokenValidation, nested under
 * the name "bankToken", and adds its own required fields on top. Validators are built anew on
 * every call, so nothing is cached between calls.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.WorkspacePayValid;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;

public class SantanderValidWorkspacePayImpl implements WorkspacePayValid {

    /**
     * Requires a non-blank token string and, nested under "bankCredentials", a non-null
     * environment type. The bank type is not checked here, so an unsupported bank is only caught
     * when BankWorkspacePayments selects an implementation.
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
    public ConstraintViolations isValid(WorkspacePayParams params) {

        // Account and branch numbers are only checked for null, unlike the token's notBlank check.
        Validator<WorkspacePayParams.Account> account = ValidatorBuilder.of(WorkspacePayParams.Account.class)
                .constraint(WorkspacePayParams.Account::getAccountNumber, "accountNumber", c -> c.notNull())
                .constraint(WorkspacePayParams.Account::getBranchNumber, "branchNumber", c -> c.notNull())
                .build();


        // Violations are named "type", "bankToken" and "account" rather than after the getters,
        // and nested failures carry the prefix; for example, a blank token is reported as
        // "bankToken.token". Additional debit accounts, tags and the payment flags are not
        // checked.
        Validator<WorkspacePayParams> validator = ValidatorBuilder.of(WorkspacePayParams.class)
                .constraint(WorkspacePayParams::getWorkspaceType, "type", c -> c.notNull())
                .nest(WorkspacePayParams::getToken, "bankToken", getTokenValidation())
                .nest(WorkspacePayParams::getMainDebitAccount, "account", account)
                .build();

        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WorkspacePayDeleteParams params) {

        // Delete and list (next method) need the same pair: a non-null workspace id plus a valid
        // token.
        Validator<WorkspacePayDeleteParams> validator = ValidatorBuilder.of(WorkspacePayDeleteParams.class)
                .constraint(WorkspacePayDeleteParams::getWorkspaceId, "workspaceId", c -> c.notNull())
                .nest(WorkspacePayDeleteParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WorkspacePayListParams params) {

        Validator<WorkspacePayListParams> validator = ValidatorBuilder.of(WorkspacePayListParams.class)
                .constraint(WorkspacePayListParams::getWorkspaceId, "workspaceId", c -> c.notNull())
                .nest(WorkspacePayListParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WorkspacePayListAllParams params) {

        // Listing all workspaces needs only a valid token; nothing else in the params is checked.
        Validator<WorkspacePayListAllParams> validator = ValidatorBuilder.of(WorkspacePayListAllParams.class)
                .nest(WorkspacePayListAllParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }

}
