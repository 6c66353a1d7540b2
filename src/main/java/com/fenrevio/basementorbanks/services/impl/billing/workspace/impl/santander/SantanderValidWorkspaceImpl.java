/*
 * Builds yavi validators for the workspace parameter types, and every one of them nests the same
 * token rule. That rule requires a non-blank token string and credentials whose environment type
 * is non-null. Validators are rebuilt on every call and keep no state. The bank type is not
 * checked here, because BankWorkspaceBilling has already read it to pick the implementation.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.WorkspaceValid;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public class SantanderValidWorkspaceImpl implements WorkspaceValid {

    /**
     * The nested credentials rule checks only the environment type. Using nest rather than
     * nestIfPresent makes a null token or null credentials a violation instead of a skipped check.
     */
    private Validator<BankToken> getTokenValidation() {
        Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType, "environmentType", c -> c.notNull()).build();
        return ValidatorBuilder.of(BankToken.class)
                .constraint(BankToken::getToken, "token", c -> c.notBlank())
                .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
                .build();
    }

    @Override
    public ConstraintViolations isValid(WorkspaceParams workspace) {
        // Create and update both go through this overload, so both require a non-null, non-empty
        // covenant list and a non-blank workspace type. This also keeps the covenant loops in the
        // converter from meeting a null list. The workspace id is not checked here.
        Validator<WorkspaceParams> validator = ValidatorBuilder.of(WorkspaceParams.class)
                .constraint(WorkspaceParams::getCovenants, "covenants",
                        c -> c.notEmpty())
                .constraint(WorkspaceParams::getWorkspaceType, "workspaceType",
                        c -> c.notBlank())
                .nest(WorkspaceParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(workspace);
    }

    @Override
    public ConstraintViolations isValid(WorkspaceDeleteParams workspace) {
        // Deleting needs only a non-blank workspace id besides the token rule.
        Validator<WorkspaceDeleteParams> validator = ValidatorBuilder.of(WorkspaceDeleteParams.class)
                .constraint(WorkspaceDeleteParams::getWorkspaceId, "workspaceId",
                        c -> c.notBlank())
                .nest(WorkspaceDeleteParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(workspace);
    }

    @Override
    public ConstraintViolations isValid(WorkspaceListParams workspace) {
        // Fetching one workspace has the same requirements as deleting: a non-blank id plus the
        // token rule.
        Validator<WorkspaceListParams> validator = ValidatorBuilder.of(WorkspaceListParams.class)
                .constraint(WorkspaceListParams::getWorkspaceId, "workspaceId",
                        i -> i.notBlank())
                .nest(WorkspaceListParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(workspace);
    }

    @Override
    public ConstraintViolations isValid(WorkspaceListAllParams workspace) {
        // Only the token rule applies when listing all workspaces.
        Validator<WorkspaceListAllParams> validator = ValidatorBuilder.of(WorkspaceListAllParams.class)
                .nest(WorkspaceListAllParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(workspace);
    }

}
