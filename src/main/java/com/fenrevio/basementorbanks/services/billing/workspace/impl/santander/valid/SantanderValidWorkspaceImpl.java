/*
 * Checks workspace request params with yavi before a call is made. Each isValid builds a fresh
 * validator and returns the collected ConstraintViolations rather than throwing. Every variant
 * nests the shared token validator under "bankToken", so a blank token or a missing environment
 * type is reported for every operation.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.impl.santander.valid;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.billing.workspace.BankWorkspaceValidateInterface;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;

public class SantanderValidWorkspaceImpl implements BankWorkspaceValidateInterface {

    /**
     * Both validators are rebuilt on every call. The nested names make violations read like
     * "bankToken.bankCredentials.environmentType".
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
    public ConstraintViolations isValid(WorkspaceParams params) {

        // Create and update need an id, at least one covenant and a type. The type is only checked
        // as non-blank, not against SantanderWorkspaceType.
        Validator<WorkspaceParams> validator = ValidatorBuilder.of(WorkspaceParams.class)
                .constraint(WorkspaceParams::getWorkspaceId, "workspaceId", c -> c.notBlank())
                .constraint(WorkspaceParams::getCovenants, "covenants", c -> c.notEmpty())
                .constraint(WorkspaceParams::getWorkspaceType, "workspaceType", c -> c.notBlank())
                .nest(WorkspaceParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);

    }

    @Override
    public ConstraintViolations isValid(WorkspaceDeleteParams params) {

        Validator<WorkspaceDeleteParams> validator = ValidatorBuilder.of(WorkspaceDeleteParams.class)
                .constraint(WorkspaceDeleteParams::getWorkspaceId, "workspaceId", c -> c.notBlank())
                .nest(WorkspaceDeleteParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);

    }

    @Override
    public ConstraintViolations isValid(WorkspaceListParams params) {

        Validator<WorkspaceListParams> validator = ValidatorBuilder.of(WorkspaceListParams.class)
                .constraint(WorkspaceListParams::getWorkspaceId, "workspaceId", i -> i.notBlank())
                .nest(WorkspaceListParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WorkspaceListAllParams params) {
        // Only the token is checked; limit, offset and sort may be null, and the URL builder
        // leaves null ones off.
        Validator<WorkspaceListAllParams> validator = ValidatorBuilder.of(WorkspaceListAllParams.class)
                .nest(WorkspaceListAllParams::getToken, "bankToken", getTokenValidation())
                .build();

        return validator.validate(params);
    }
}
