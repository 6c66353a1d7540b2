/*
 * Checks DDA request parameters for Santander by building a YAVI validator at each call that nests
 * a token check inside a params check. The token must have a non-blank token string and
 * credentials whose environment type is not null, and all violations are returned together.
 */
package com.fenrevio.basementorbanks.services.payments.dda.impl.santander.valid;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.payments.dda.DDAValidInterface;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;

public class SantanderValidDDAImpl implements DDAValidInterface {

    /**
     * Built first so it can be nested under the token's bankCredentials property.
     */
    private Validator<BankToken> getTokenValidation() {
        final Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType,
                        "environmentType", c -> c.notNull())
                .build();

        return ValidatorBuilder.of(BankToken.class)
                .constraint(BankToken::getToken,
                        "token", c -> c.notBlank())
                .nest(BankToken::getBankCredentials,
                        "bankCredentials", bankCredentials)
                .build();
    }

    @Override
    public ConstraintViolations isValid(final DDAParams params) {
        // Nested names are joined by path, so a missing environment type is reported as
        // bankToken.bankCredentials.environmentType.
        Validator<DDAParams> validator = ValidatorBuilder.of(DDAParams.class)
                .nest(DDAParams::getToken, "bankToken", getTokenValidation())
                .build();

        // An empty result means the params passed every constraint.
        return validator.validate(params);
    }
}
