/*
 * Holds the data of one bank slip as a mutable result object implementing ResultInterface, with
 * Lombok generating getters, setters, equals, hashCode and toString. Nested static classes group
 * the payer, beneficiary, discount tiers, payment details, sharing entries and key, and the
 * top-level object refers to them directly. Nothing here validates or links values, so callers
 * fill and read fields through the accessors in any order.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BankSlip implements ResultInterface {

    private String workspaceId;
    private String nsuCode;
    private LocalDate nsuDate;
    private String covenantCode;
    private String bankNumber;
    private String status;
    private String clientNumber;
    private LocalDate dueDate;
    private LocalDate issueDate;
    private String participantCode;
    /**
     * Numeric fields start at zero rather than null, so a slip built without setting them reports
     * 0 for these values and percentages.
     */
    private Double nominalValue = 0D;
    private Payer payer;
    /**
     * Lombok derives the accessor names from this field name as spelled, giving getPayement and
     * setPayement.
     */
    private Payment payement;
    private Beneficiary beneficiary;
    private String documentKindType;
    private Discount discount;
    private Double finePercentage = 0D;
    private Integer fineQuantityDays = 0;
    private Double interestPercentage = 0D;
    private Double deductionValue = 0D;
    private String protestType;
    private Integer protestQuantityDays = 0;
    private Integer writeOffQuantityDays = 0;
    private String paymentType;
    private Integer parcelsQuantity = 0;
    private String valueType;
    private Double minValueOrPercentage = 0D;
    private Double maxValueOrPercentage = 0D;
    private Double iofPercentage = 0D;
    /**
     * Sharing and messages start as empty LinkedLists so callers can add entries without creating
     * the list first, though a setter can still replace them with null.
     */
    private List<Sharing> sharing = new LinkedList<>();
    private Key key;
    private String txId;
    private List<String> messages = new LinkedList<>();
    private String barcode;
    private String digitableLine;
    private LocalDate entryDate;
    private String qrCodePix;
    private String qrCodeUrl;

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Key {
        private String type;
        private String dictKey;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Sharing {
        private String code;
        private Double value;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Discount {
        private String type;
        private DiscountValue discountOne;
        private DiscountValue discountTwo;
        private DiscountValue discountThree;
        @Getter
        @Setter
        @EqualsAndHashCode
        @ToString
        public static class DiscountValue {
            private Double value;
            private LocalDate limitDate;
        }
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Beneficiary {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Payer {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
        private String address;
        private String neighborhood;
        private String city;
        private String state;
        private String zipCode;
    }

    @Getter
    @Setter
    public static class Payment {
        private Double paidValue;
        private Double nominalPaidValue;
        private Double interestValue;
        private Double fineValue;
        private Double deductionValue;
        private Double rebateValue;
        private Double iofValue;
        /**
         * Payment dates use java.util.Date while the slip's own dates use LocalDate, so comparing
         * them needs a conversion between the two types.
         */
        private Date paymentDate;
        private Date creditDate;
        private String paymnentType;
        private String bankCode;
        private String channel;
        private String kind;
        private String txId;
    }

}
