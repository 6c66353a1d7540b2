/*
 * Checks the parameter objects of Pix billing requests with YAVI validators and returns the
 * collected ConstraintViolations, where an empty result means the object passed. Each isValid
 * overload builds its validator anew on every call, so calls share no state and can come in any
 * order. Nested parts such as calendar, payer, values or bank token get their own sub-validators,
 * and their violations are reported under the parent's label. Some overloads declare no
 * constraints and accept any instance.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.billing.pix.PixBillingValid;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixParam;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

public class SantanderValidBillingPixImpl implements PixBillingValid {

    /**
     * Sub-validator used only by the workspace check: the token must not be blank and the
     * credentials must carry an environment type. It is rebuilt on every call.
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

    /**
     * Workspace id and type must be non-blank, so "  " fails. At least one covenant is needed. The
     * token is checked through getTokenValidation, and its violations come out prefixed with
     * "bankToken", for example "bankToken.token".
     */
    public ConstraintViolations isValid(WorkspaceParams params) {
        Validator<WorkspaceParams> validator = ValidatorBuilder.of(WorkspaceParams.class)
                .constraint(WorkspaceParams::getWorkspaceId, "workspaceId", c -> c.notBlank())
                .constraint(WorkspaceParams::getCovenants, "covenants", c -> c.notEmpty())
                .constraint(WorkspaceParams::getWorkspaceType, "workspaceType", c -> c.notBlank())
                .nest(WorkspaceParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixNowParams params) {
        // Expiration must be strictly positive: 0 fails and 1 passes. With YAVI, a null value is
        // not rejected by greaterThan, only by notNull.
        Validator<PixNowParams.Calendar> calendarValidator = ValidatorBuilder.of(PixNowParams.Calendar.class)
                .constraint(PixNowParams.Calendar::getExpirationSeconds, "expirationSeconds", c -> c.greaterThan(0))
                .build();

        // Document and type are only required to be present. Their format is not checked here.
        Validator<PixNowParams.Payer> payerValidator = ValidatorBuilder.of(PixNowParams.Payer.class)
                .constraint(PixNowParams.Payer::getDocument, "document", c -> c.notNull())
                .constraint(PixNowParams.Payer::getDocumentType, "documentType", c -> c.notNull())
                .build();
        // The pix id is reported as "transactionPixId", not by its getter name, and callers
        // reading the violations see that label. The calendar and payer are checked with the
        // validators above.
        Validator<PixNowParams> validator = ValidatorBuilder.of(PixNowParams.class)
                .constraint(PixNowParams::getPixId, "transactionPixId", c -> c.notNull())
                .constraint(PixNowParams::getKey, "key", c -> c.notNull())
                .constraint(PixNowParams::getValue, "value", c -> c.notNull())
                .nest(PixNowParams::getCalendar, "calendar", calendarValidator)
                .nest(PixNowParams::getPayer, "payer", payerValidator)
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixNowCancelParams params) {
        Validator<PixNowCancelParams> validator = ValidatorBuilder.of(PixNowCancelParams.class)
                .constraint(PixNowCancelParams::getPixId, "transactionPixId", c -> c.notNull())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixNowListParams params) {
        // No constraints are declared, so validate reports nothing for any instance.
        Validator<PixNowListParams> validator = ValidatorBuilder.of(PixNowListParams.class)
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixListParam params) {
        // Listing the webhook of a key needs only the dict key, the same rule as cancelling one
        // below.
        Validator<WebhookPixListParam> validator = ValidatorBuilder.of(WebhookPixListParam.class)
                .constraint(WebhookPixListParam::getDictKey, "dictKey", c -> c.notNull())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixParam params) {
        Validator<WebhookPixParam> validator = ValidatorBuilder.of(WebhookPixParam.class)
                .constraint(WebhookPixParam::getWebHookUrl, "webhookUrl", c -> c.notNull())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixListAllParam params) {
        // Has no constraints, like the other list-all checks, so any instance passes.
        Validator<WebhookPixListAllParam> validator = ValidatorBuilder.of(WebhookPixListAllParam.class)
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixDueParams params) {
        // A due charge is dated by its due date instead of an expiration time in seconds, so only
        // presence is required.
        Validator<PixDueParams.Calendar> calendarValidator = ValidatorBuilder.of(PixDueParams.Calendar.class)
                .constraint(PixDueParams.Calendar::getPixDueDate, "dueDate", c -> c.notNull())
                .build();

        Validator<PixDueParams.Payer> payerValidator = ValidatorBuilder.of(PixDueParams.Payer.class)
                .constraint(PixDueParams.Payer::getDocument, "document", c -> c.notNull())
                .constraint(PixDueParams.Payer::getDocumentType, "documentType", c -> c.notNull())
                .build();

        // The 0d literal compares against a double: 0.0 fails and 0.01 passes.
        Validator<PixDueParams.Values> valueValidator = ValidatorBuilder.of(PixDueParams.Values.class)
                .constraint(PixDueParams.Values::getValue, "value", c -> c.greaterThan(0d))
                .build();
        // Unlike the immediate charge, the amount sits in a nested values object rather than on
        // the params themselves.
        Validator<PixDueParams> validator = ValidatorBuilder.of(PixDueParams.class)
                .constraint(PixDueParams::getPixId, "transactionPixId", c -> c.notNull())
                .constraint(PixDueParams::getKey, "key", c -> c.notNull())
                .nest(PixDueParams::getCalendar, "calendar", calendarValidator)
                .nest(PixDueParams::getPayer, "payer", payerValidator)
                .nest(PixDueParams::getValues, "values", valueValidator)
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixDueCancelParams params) {
        Validator<PixDueCancelParams> validator = ValidatorBuilder.of(PixDueCancelParams.class)
                .constraint(PixDueCancelParams::getPixId, "transactionPixId", c -> c.notNull())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixDueListParams params) {
        // Unlike listing immediate charges, listing due charges requires a pix id.
        Validator<PixDueListParams> validator = ValidatorBuilder.of(PixDueListParams.class)
                .constraint(PixDueListParams::getPixId, "transactionPixId", c -> c.notNull())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixListAllParams params) {
        Validator<PixListAllParams> validator = ValidatorBuilder.of(PixListAllParams.class)
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixReturnParams params) {
        // The end-to-end id uses notBlank, so whitespace fails. The return transaction id uses
        // notEmpty, so " " passes and only "" fails. The amount must be present, but its sign is
        // not checked.
        Validator<PixReturnParams> validator = ValidatorBuilder.of(PixReturnParams.class)
                .constraint(PixReturnParams::getEndToEndTransaction, "endToendTransacion", c -> c.notBlank())
                .constraint(PixReturnParams::getReturnTransactionId, "returnTransactionId", c -> c.notEmpty())
                .constraint(PixReturnParams::getReturnValue, "returnValue", c -> c.notNull())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixReturnListParams params) {
        // Same identifier rules as creating a return, without the amount.
        Validator<PixReturnListParams> validator = ValidatorBuilder.of(PixReturnListParams.class)
                .constraint(PixReturnListParams::getEndToEndTransaction, "endToendTransacion", c -> c.notBlank())
                .constraint(PixReturnListParams::getReturnTransactionId, "returnTransactionId", c -> c.notEmpty())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixCancelParam params) {
        // Cancelling a webhook is keyed by the dict key, matching the listing check.
        Validator<WebhookPixCancelParam> validator = ValidatorBuilder.of(WebhookPixCancelParam.class)
                .constraint(WebhookPixCancelParam::getDictKey, "dictKey", c -> c.notNull())
                .build();
        return validator.validate(params);
    }
}
