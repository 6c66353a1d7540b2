/*
 * Validates request parameter objects for Pix billing, workspace and webhook operations by
 * building a Yavi validator on each call and returning the collected ConstraintViolations rather
 * than throwing. Every isValid overload nests the shared rules from getTokenValidation under
 * "bankToken", so each request must carry a token with a non-blank token string and credentials
 * whose environment type is set. Each overload then adds the fields its operation needs, such as
 * ids, keys, amounts, calendars or payers. The class keeps no fields and builds new validators per
 * call, so calls share no state and need no order. Callers read the returned violations, which are
 * empty when the object passes.
 */
package com.fenrevio.basementorbanks.services.billing.pix.impl.santander.valid;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.billing.pix.PixBillingValidInterface;
import com.fenrevio.basementorbanks.services.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.billing.pix.model.webhook.WebhookPixParam;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;

/**
 * Implements the bank-specific validation side of PixBillingValidInterface; each overload is
 * chosen at compile time by the static type of the argument.
 */
public class SantanderValidBillingPixImpl implements PixBillingValidInterface {

    /**
     * Builds the token rules reused by every overload; a fresh validator is returned on each call
     * rather than cached.
     */
    private Validator<BankToken> getTokenValidation() {
        // The inner credentials validator only checks that environmentType is non-null; other
        // credential fields are not checked here.
        Validator<BankCredentials> bankCredentials = ValidatorBuilder.of(BankCredentials.class)
                .constraint(BankCredentials::getEnvironmentType, "environmentType",
                        c -> c.notNull())
                .build();

        // Nesting the credentials validator makes Yavi report its violations with a path prefix,
        // for example "bankToken.bankCredentials.environmentType" once the outer call nests this
        // under "bankToken".
        return ValidatorBuilder.of(BankToken.class)
                .constraint(BankToken::getToken, "token",
                        c -> c.notBlank())
                .nest(BankToken::getBankCredentials, "bankCredentials", bankCredentials)
                .build();
    }

    /**
     * Workspace requests need a non-blank id and type and a non-empty covenants collection, plus
     * the shared token rules.
     */
    public ConstraintViolations isValid(WorkspaceParams obj) {
        // notBlank rejects null, empty and whitespace-only strings, so a workspaceId of "  " fails
        // as well as a missing one.
        Validator<WorkspaceParams> validator = ValidatorBuilder.of(WorkspaceParams.class)
                .constraint(WorkspaceParams::getWorkspaceId, "workspaceId",
                        c -> c.notBlank())
                .constraint(WorkspaceParams::getCovenants, "covenants",
                        c -> c.notEmpty())
                .constraint(WorkspaceParams::getWorkspaceType, "workspaceType",
                        c -> c.notBlank())
                // token
                .nest(WorkspaceParams::getToken, "bankToken",
                        getTokenValidation())
                .build();
        // All constraints are evaluated and gathered into one result, so a caller may see several
        // violations at once.
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixNowParams obj) {
        // The expiration seconds value is reported under the name "dueDate"; greaterThan(0)
        // rejects 0 and negative values, so 0 fails while 1 passes.
        Validator<PixNowParams.Calendar> calendarValidator = ValidatorBuilder.of(PixNowParams.Calendar.class)
                .constraint(PixNowParams.Calendar::getExpirationSeconds, "dueDate",
                        c -> c.greaterThan(0))
                .build();

        // The payer must supply both a document and its type; only non-null is checked, so an
        // empty string passes.
        Validator<PixNowParams.Payer> payerValidator = ValidatorBuilder.of(PixNowParams.Payer.class)
                .constraint(PixNowParams.Payer::getDocument, "document",
                        c -> c.notNull())
                .constraint(PixNowParams.Payer::getDocumentType, "documentType",
                        c -> c.notNull())
                .build();

        // Immediate Pix charges need an id, key and value, plus nested token, calendar and payer
        // checks; nested violations appear as "calendar.dueDate" or "payer.document".
        Validator<PixNowParams> validator = ValidatorBuilder.of(PixNowParams.class)
                .constraint(PixNowParams::getPixId, "transactionPixId",
                        c -> c.notNull())
                .constraint(PixNowParams::getKey, "key",
                        c -> c.notNull())
                .constraint(PixNowParams::getValue, "value",
                        c -> c.notNull())
                // token
                .nest(PixNowParams::getToken, "bankToken",
                        getTokenValidation())
                // calendar
                .nest(PixNowParams::getCalendar, "calendar",
                        calendarValidator)
                // payer
                .nest(PixNowParams::getPayer, "payer",
                        payerValidator)

                .build();
        // Returns the violations of the whole object graph built above in one pass.
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixNowCancelParams obj) {
        // Cancelling only needs the Pix id and a valid token.
        Validator<PixNowCancelParams> validator = ValidatorBuilder.of(PixNowCancelParams.class)
                .constraint(PixNowCancelParams::getPixId, "transactionPixId",
                        c -> c.notNull())
                // token
                .nest(PixNowCancelParams::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixNowListParams obj) {
        // Listing has no field rules of its own; only the token is checked.
        Validator<PixNowListParams> validator = ValidatorBuilder.of(PixNowListParams.class)
                // token
                .nest(PixNowListParams::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixListParam obj) {
        // Webhook lookups are keyed by dictKey, which must be non-null.
        Validator<WebhookPixListParam> validator = ValidatorBuilder.of(WebhookPixListParam.class)
                .constraint(WebhookPixListParam::getDictKey, "dictKey",
                        c -> c.notNull())
                // token
                .nest(WebhookPixListParam::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixParam obj) {
        // Registering a webhook requires a non-null URL; its format is not checked here.
        Validator<WebhookPixParam> validator = ValidatorBuilder.of(WebhookPixParam.class)
                .constraint(WebhookPixParam::getWebHookUrl, "webhookUrl",
                        c -> c.notNull())
                // token
                .nest(WebhookPixParam::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixListAllParam obj) {
        // Listing all webhooks checks the token alone.
        Validator<WebhookPixListAllParam> validator = ValidatorBuilder.of(WebhookPixListAllParam.class)
                // token
                .nest(WebhookPixListAllParam::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixDueParams obj) {
        // Due-date charges check the due date for presence only; whether it lies in the future is
        // not checked here.
        Validator<PixDueParams.Calendar> calendarValidator = ValidatorBuilder.of(PixDueParams.Calendar.class)
                .constraint(PixDueParams.Calendar::getPixDueDate, "dueDate",
                        c -> c.notNull())
                .build();
        Validator<PixDueParams.Payer> payerValidator = ValidatorBuilder.of(PixDueParams.Payer.class)
                .constraint(PixDueParams.Payer::getDocument, "document",
                        c -> c.notNull())
                .constraint(PixDueParams.Payer::getDocumentType, "documentType",
                        c -> c.notNull())
                .build();
        // greaterThan(0.0) is strict, so a value of 0.0 fails while 0.01 passes; unlike the
        // immediate charge, the amount sits in a nested Values object.
        Validator<PixDueParams.Values> valueValidator = ValidatorBuilder.of(PixDueParams.Values.class)
                .constraint(PixDueParams.Values::getValue, "value",
                        c -> c.greaterThan(0.0))
                .build();

        // Due-date charges combine id and key checks with four nested validators; a failing amount
        // is reported as "values.value".
        Validator<PixDueParams> validator = ValidatorBuilder.of(PixDueParams.class)
                .constraint(PixDueParams::getPixId, "transactionPixId",
                        c -> c.notNull())
                .constraint(PixDueParams::getKey, "key",
                        c -> c.notNull())
                // token
                .nest(PixDueParams::getToken, "bankToken",
                        getTokenValidation())
                // calendar
                .nest(PixDueParams::getCalendar, "calendar",
                        calendarValidator)
                // payer
                .nest(PixDueParams::getPayer, "payer",
                        payerValidator)
                // value
                .nest(PixDueParams::getValues, "values",
                        valueValidator)


                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixDueCancelParams obj) {
        // Cancelling a due-date charge mirrors the immediate cancel: Pix id plus token.
        Validator<PixDueCancelParams> validator = ValidatorBuilder.of(PixDueCancelParams.class)
                .constraint(PixDueCancelParams::getPixId, "transactionPixId",
                        c -> c.notNull())
                // token
                .nest(PixDueCancelParams::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixDueListParams obj) {
        // Unlike the immediate list, the due-date list requires a Pix id.
        Validator<PixDueListParams> validator = ValidatorBuilder.of(PixDueListParams.class)
                .constraint(PixDueListParams::getPixId, "transactionPixId",
                        c -> c.notNull())
                // token
                .nest(PixDueListParams::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixListAllParams obj) {
        // Listing all charges checks only the token.
        Validator<PixListAllParams> validator = ValidatorBuilder.of(PixListAllParams.class)
                // token
                .nest(PixListAllParams::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixReturnParams obj) {
        // A return needs a non-blank end-to-end id, a non-empty return id and a non-null amount;
        // the name "endToendTransacion" is the key callers see in violations.
        Validator<PixReturnParams> validator = ValidatorBuilder.of(PixReturnParams.class)
                .constraint(PixReturnParams::getEndToEndTransaction, "endToendTransacion",
                        c -> c.notBlank())
                .constraint(PixReturnParams::getReturnTransactionId, "returnTransactionId",
                        c -> c.notEmpty())
                .constraint(PixReturnParams::getReturnValue, "returnValue",
                        c -> c.notNull())
                // token
                .nest(PixReturnParams::getToken, "bankToken",
                        getTokenValidation())

                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(PixReturnListParams obj) {
        // Querying returns uses the same id rules as creating one but does not require an amount.
        Validator<PixReturnListParams> validator = ValidatorBuilder.of(PixReturnListParams.class)
                .constraint(PixReturnListParams::getEndToEndTransaction, "endToendTransacion",
                        c -> c.notBlank())
                .constraint(PixReturnListParams::getReturnTransactionId, "returnTransactionId",
                        c -> c.notEmpty())
                // token
                .nest(PixReturnListParams::getToken, "bankToken",
                        getTokenValidation())
                .build();
        return validator.validate(obj);
    }

    @Override
    public ConstraintViolations isValid(WebhookPixCancelParam obj) {
        // Cancelling a webhook needs the dictKey it was registered under, plus the token.
        Validator<WebhookPixCancelParam> validator = ValidatorBuilder.of(WebhookPixCancelParam.class)
                .constraint(WebhookPixCancelParam::getDictKey, "dictKey",
                        c -> c.notNull())
                // token
                .nest(WebhookPixCancelParam::getToken, "bankToken",
                        getTokenValidation())
                .build();
        return validator.validate(obj);
    }
}
