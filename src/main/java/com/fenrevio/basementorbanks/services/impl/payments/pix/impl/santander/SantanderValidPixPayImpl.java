/*
 * Checks Santander Pix payment and listing requests with YAVI validators and returns the collected
 * constraint violations instead of throwing. All three request types share one token validator.
 * Payment requests also need a value and one payee form, picked by which part is present.
 * Validators are rebuilt on every call, so calls share no state.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander;

import am.ik.yavi.builder.ValidatorBuilder;
import am.ik.yavi.constraint.CharSequenceConstraint;
import am.ik.yavi.constraint.DoubleConstraint;
import am.ik.yavi.core.ConstraintViolations;
import am.ik.yavi.core.Validator;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.pix.PixPayValid;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;

public class SantanderValidPixPayImpl implements PixPayValid {

    /**
     * Shared token rules: the token text must not be blank, and the nested bank credentials must
     * carry an environment type.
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
    public ConstraintViolations isValid(PixPayParams params) {

        // Payee validators for the three payment forms; only the one picked below is attached to
        // the request validator.
        Validator<PixPayParams.DICTPay> dictPay = ValidatorBuilder.of(PixPayParams.DICTPay.class)
                .constraint(PixPayParams.DICTPay::getDictCodeType, "dictCodeType", CharSequenceConstraint::notNull)
                .constraint(PixPayParams.DICTPay::getDictCode, "dictCode", CharSequenceConstraint::notNull)
                .build();

        Validator<PixPayParams.QRCodePay> qrCodePay = ValidatorBuilder.of(PixPayParams.QRCodePay.class)
                .constraint(PixPayParams.QRCodePay::getQrCode, "qrCodePay", CharSequenceConstraint::notNull)
                .build();

        // Bank transfer payee: every identity and account field, ISPB included, must be non-null;
        // empty strings still pass because only null is checked.
        Validator<PixPayParams.Beneficiary> transfPay = ValidatorBuilder.of(PixPayParams.Beneficiary.class)
                .constraint(PixPayParams.Beneficiary::getName, "name", CharSequenceConstraint::notNull)
                .constraint(PixPayParams.Beneficiary::getDocumentType, "documentType", CharSequenceConstraint::notNull)
                .constraint(PixPayParams.Beneficiary::getDocumentNumber, "documentNumber", CharSequenceConstraint::notNull)
                .constraint(PixPayParams.Beneficiary::getBranchNumber, "branchNumber", CharSequenceConstraint::notNull)
                .constraint(PixPayParams.Beneficiary::getAccountNumber, "accountNumber", CharSequenceConstraint::notNull)
                .constraint(PixPayParams.Beneficiary::getAccountType, "accountType", CharSequenceConstraint::notNull)
                .constraint(PixPayParams.Beneficiary::getIspb, "ispBank", CharSequenceConstraint::notNull)
                .build();

        ValidatorBuilder<PixPayParams> validator = ValidatorBuilder.of(PixPayParams.class)
                .constraint(PixPayParams::getPaymentValue, "paymentValue", DoubleConstraint::notNull)
                .nest(PixPayParams::getToken, "bankToken", getTokenValidation());

        // Dictionary key wins over QR code: with both set, only dictPay is checked; with neither,
        // the beneficiary is the form validated.
        if (params.getDictPay() != null) {
            validator.nest(PixPayParams::getDictPay, "dictPay", dictPay);
        } else if (params.getQrCodePay() != null) {
            validator.nest(PixPayParams::getQrCodePay, "qrCodePay", qrCodePay);
        } else {
            validator.nest(PixPayParams::getBeneficiary, "beneficiary", transfPay);
        }

        // An empty result means every rule passed.
        return validator.build().validate(params);

    }

    @Override
    public ConstraintViolations isValid(PixPayListParams params) {
        // Looking up one payment checks only the token; workspace and payment id are not
        // validated.
        Validator<PixPayListParams> validator = ValidatorBuilder.of(PixPayListParams.class)
                .nest(PixPayListParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }

    @Override
    public ConstraintViolations isValid(PixPayListAllParams params) {
        // Listing all payments checks only the token; the paging, date and status filters go
        // unchecked.
        Validator<PixPayListAllParams> validator = ValidatorBuilder.of(PixPayListAllParams.class)
                .nest(PixPayListAllParams::getToken, "bankToken", getTokenValidation())
                .build();
        return validator.validate(params);
    }

}
