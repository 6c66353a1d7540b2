/*
 * Validates the params of each vehicle-tax operation with YAVI before a request is made. Each
 * isValid overload builds a fresh validator on every call and checks its own required fields for
 * null. Each also nests the shared token validator from getTokenValidation, so every operation
 * needs a usable bank token. Violations come back as a collection rather than as an exception.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.VehiclesTaxValid;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;

public class SantanderValidVehiclesImpl implements VehiclesTaxValid {

    /**
     * Requires a non-blank token and non-null credentials whose environment type is set. Because
     * nest treats a null nested object as invalid, null credentials are themselves a violation.
     * Nested failures carry a dotted path, such as bankToken.bankCredentials.environmentType when
     * reached from a params validator.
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
    public ConstraintViolations isValid(VehiclesTaxParams params) {
        // Each field is checked only for presence. State and quota violations are reported under
        // the names "state" and "quota", not the getter names. A null token fails as "bankToken".
        // workspaceId is not required for this params type.
        Validator<VehiclesTaxParams> validator
                = ValidatorBuilder.of(VehiclesTaxParams.class)
                        .constraint(VehiclesTaxParams::getExerciseYear, "exerciseYear", c -> c.notNull())
                        .constraint(VehiclesTaxParams::getRenavam, "renavam", c -> c.notNull())
                        .constraint(VehiclesTaxParams::getTaxType, "taxType", c -> c.notNull())
                        .constraint(VehiclesTaxParams::getStateType, "state", c -> c.notNull())
                        .constraint(VehiclesTaxParams::getQuotaType, "quota", c -> c.notNull())
                        .nest(VehiclesTaxParams::getToken, "bankToken",
                                getTokenValidation())
                        .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(VehiclesTaxListParams params) {
        // A single-payment lookup needs the workspace and the payment id, both non-null, as well
        // as the token.
        Validator<VehiclesTaxListParams> validator
                = ValidatorBuilder.of(VehiclesTaxListParams.class)
                        .constraint(VehiclesTaxListParams::getWorkspaceId, "workspaceId", c -> c.notNull())
                        .constraint(VehiclesTaxListParams::getVehiclesTaxPaymentId, "vehiclesTaxPaymentId", c -> c.notNull())
                        .nest(VehiclesTaxListParams::getToken, "bankToken",
                                getTokenValidation())
                        .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(VehiclesTaxListAllParams params) {
        // Listing all payments requires only the workspace and the token.
        Validator<VehiclesTaxListAllParams> validator
                = ValidatorBuilder.of(VehiclesTaxListAllParams.class)
                        .constraint(VehiclesTaxListAllParams::getWorkspaceId, "workspaceId", c -> c.notNull())
                        .nest(VehiclesTaxListAllParams::getToken, "bankToken",
                                getTokenValidation())
                        .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(VehiclesTaxDebitsParams params) {
        // Debit lookup is keyed by workspace, renavam and state abbreviation. With a valid token
        // and all three set, the result is empty.
        Validator<VehiclesTaxDebitsParams> validator
                = ValidatorBuilder.of(VehiclesTaxDebitsParams.class)
                        .constraint(VehiclesTaxDebitsParams::getWorkspaceId, "workspaceId", c -> c.notNull())
                        .constraint(VehiclesTaxDebitsParams::getRenavam, "renavam", c -> c.notNull())
                        .constraint(VehiclesTaxDebitsParams::getStateAbbreviation, "stateAbbreviation", c -> c.notNull())
                        .nest(VehiclesTaxDebitsParams::getToken, "bankToken",
                                getTokenValidation())
                        .build();
        return validator.validate(params);
    }

}
