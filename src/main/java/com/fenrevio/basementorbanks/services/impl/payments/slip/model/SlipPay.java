/*
 * Holds one slip payment as a mutable result object under ResultInterface, with nested value types
 * for the debit account, the payer and beneficiary parties, the partial-payment limits and the
 * settling transaction. It has no logic of its own: Lombok generates every accessor, toString,
 * equals and hashCode, and callers fill it through the setters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and hashing cover every field, and the nested types carry the same annotations, so two
 * instances compare by value all the way down.
 */
@ToString
@Setter
@Getter
@EqualsAndHashCode
public class SlipPay implements ResultInterface {
    private String workspaceId;
    private String id;
    private String code;
    private Account debitAccount;
    private String statusType;
    private String rejectCode;
    private String rejectReason;
    private LocalDate dueDate;
    private LocalDate accountingDate;
    /**
     * Amounts are boxed Double, so each may be null when unset, and binary floating point can show
     * rounding in totals.
     */
    private Double nominalValue;
    private Double deductedValue;
    private Double addedValue;
    private Double totalValue;
    private Payer payer;
    private Payer finalPayer;
    private Beneficiary beneficiary;
    private Beneficiary finalBeneficiary;
    private PartialPayment partialPayment;
    private Transaction transaction;
    private String documentKind;
    private String documentKindCode;
    private List<String> tags;
    private Double paymentValue;

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class Account {
        private String branch;
        private String number;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class Payer {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class Beneficiary {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class PartialPayment {
        /**
         * The min and max bounds are boxed, so either may be null.
         */
        private Double min;
        private Double max;
        private Double payed;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class Transaction {
        private Double value;
        private String code;
        /**
         * Carries a time of day but no zone or offset, unlike the date-only fields above.
         */
        private LocalDateTime transactionDate;
    }
}
