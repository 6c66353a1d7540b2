/*
 * Checks each kind of slip request with Yavi validators before the service sends anything. Each
 * isValid builds its validator anew on every call and returns the ConstraintViolations. The caller
 * tests these with isValid() to choose between sending the request and returning the violations.
 * The rules check only presence and, for the nominal value, positivity; formats and lengths are
 * not checked.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.SlipBillingValid;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;

public class SantanderSlipBillValImpl implements SlipBillingValid {

    @Override
    public ConstraintViolations isValid(SlipParams object) {

        // Payer fields are checked through a nested validator, so their violations are reported
        // under the payer path. The document type only has to be present, while the text fields
        // must also be non-blank.
        Validator<SlipParams.Payer> payer = ValidatorBuilder.of(SlipParams.Payer.class)
                .constraint(SlipParams.Payer::getName, "name", c -> c.notBlank())
                .constraint(SlipParams.Payer::getDocumentType, "documentType", c -> c.notNull())
                .constraint(SlipParams.Payer::getDocumentNumber, "documentNumber", c -> c.notBlank())
                .constraint(SlipParams.Payer::getAddress, "address", c -> c.notBlank())
                .constraint(SlipParams.Payer::getNeighborhood, "neighborhood", c -> c.notBlank())
                .constraint(SlipParams.Payer::getCity, "city", c -> c.notBlank())
                .constraint(SlipParams.Payer::getState, "state", c -> c.notBlank()).build();

        // notBlank rejects strings that are empty or whitespace only, and nsuCode is checked that
        // way here, while the list params only require it to be non-null. nominalValue must be
        // present and strictly above zero: 0.0 fails and 0.01 passes.
        Validator<SlipParams> validator = ValidatorBuilder.of(SlipParams.class)
                .constraint(SlipParams::getWorkspaceId, "workspaceId", c -> c.notBlank())
                .constraint(SlipParams::getNsuCode, "nsuCode", c -> c.notBlank())
                .constraint(SlipParams::getNsuDate, "nsuDate", c -> c.notNull())
                .constraint(SlipParams::getCovenantCode, "covenantCode", c -> c.notBlank())
                .constraint(SlipParams::getBankNumber, "bankNumber", c -> c.notBlank())
                .constraint(SlipParams::getDueDate, "dueDate", c -> c.notNull())
                .constraint(SlipParams::getIssueDate, "issueDate", c -> c.notNull())
                .constraint(SlipParams::getNominalValue, "nominalValue", c -> c.notNull().greaterThan(0D))
                .constraint(SlipParams::getDocumentKindType, "documentKind", c -> c.notBlank())
                .constraint(SlipParams::getPaymentType, "paymentType", c -> c.notBlank())
                .nest(SlipParams::getPayer, "payer", payer).build();
        return validator.validate(object);
    }

    @Override
    public ConstraintViolations isValid(SlipUpdateParams object) {
        // No constraints are registered, so any update params pass and the request goes straight
        // to the PATCH call.
        Validator<SlipUpdateParams> validator = ValidatorBuilder.of(SlipUpdateParams.class).build();
        return validator.validate(object);
    }

    @Override
    public ConstraintViolations isValid(SlipListParams object) {

        // These five fields are exactly what the list URL needs: the workspace id for the path,
        // and the NSU code and date, covenant code and bank number for the composed id.
        Validator<SlipListParams> validator = ValidatorBuilder.of(SlipListParams.class)
                .constraint(SlipListParams::getWorkspaceId, "workspaceId", c -> c.notBlank())
                .constraint(SlipListParams::getBankNumber, "bankNumber", c -> c.notBlank())
                .constraint(SlipListParams::getCovenantCode, "covenantCode", c -> c.notBlank())
                .constraint(SlipListParams::getNsuCode, "nsuCode", c -> c.notNull())
                .constraint(SlipListParams::getNsuDate, "nsuDate", c -> c.notNull())
                .build();
        return validator.validate(object);
    }

    @Override
    public ConstraintViolations isValid(SlipListAllParams object) {
        // Only the workspace id and status are required, and the other filters are dropped from
        // the query when null. Because status must be non-blank, the status filter always appears
        // in the list-all URL.
        Validator<SlipListAllParams> validator = ValidatorBuilder.of(SlipListAllParams.class)
                .constraint(SlipListAllParams::getWorkspaceId, "workspaceId", c -> c.notBlank())
                .constraint(SlipListAllParams::getStatusType, "statusType", c -> c.notBlank()).build();

        return validator.validate(object);
    }


    /**
     * Requires a non-blank token string and, nested under bankCredentials, a non-null environment
     * type, which the URL and conversion steps read.
     */
    private Validator<BankToken> getTokenValidation() {
        Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType, "environmentType", c -> c.notNull()).build();

        return ValidatorBuilder.of(BankToken.class)
                .constraint(BankToken::getToken, "token", c -> c.notBlank())
                .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials).build();
    }

    @Override
    public ConstraintViolations isValid(SlipFileParams object) {
        // The typeable line is required because it keys the PDF URL; the payer document number
        // must also be non-blank.
        Validator<SlipFileParams> validator = ValidatorBuilder.of(SlipFileParams.class)
                .constraint(SlipFileParams::getTypeableLine, "typeableLine", c -> c.notBlank())
                .constraint(SlipFileParams::getPayerDocumentNumber, "payerDocumentNumber", c -> c.notBlank())
                .build();
        return validator.validate(object);
    }
}
