/*
 * Holds the input values for a billing slip as a mutable bean, with the payer, beneficiary,
 * discount entries, sharing entries and key grouped into nested static classes. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for the outer class and for each
 * nested class.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class SlipParams implements ParamsInterface {
    private String workspaceId;
    private String nsuCode;
    private LocalDate nsuDate;
    private String covenantCode;
    private String bankNumber;
    private String clientNumber;
    private LocalDate dueDate;
    private LocalDate issueDate;
    private String participantCode;
    /**
     * Boxed Double and Integer fields stay null until they are set, so readers must check for null
     * before unboxing.
     */
    private Double nominalValue;
    private Payer payer;
    private Beneficiary beneficiary;
    private Discount discount;
    private String documentKindType;
    private Double finePercentage;
    private Integer fineQuantityDays;
    private Double interestPercentage;
    private Double deductionValue;
    private String protestType;
    private Integer protestQuantityDays;
    private Integer writeOffQuantityDays;
    private String paymentType;
    private Integer parcelsQuantity;
    private String valueType;
    private Double minValueOrPercentage;
    private Double maxValueOrPercentage;
    private Double iofPercentage;
    /**
     * Starts as an empty list so callers can append without a null check, but the generated setter
     * can replace it with another list or with null.
     */
    private List<Sharing> sharing = new LinkedList<>();
    private Key key;
    private String txId;
    private String operationUpdateType;

    /**
     * Starts as an empty list, like sharing.
     */
    private List<String> messages = new LinkedList<>();

    @Data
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

    @Data
    public static class Beneficiary {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }

    @Data
    public static class Discount {
        private String type;
        /**
         * Three fixed slots instead of a list, and each slot may be null on its own.
         */
        private DiscountValue discountOne;
        private DiscountValue discountTwo;
        private DiscountValue discountThree;

        @Data
        public static class DiscountValue {
            private Double value;
            private LocalDate limitDate;
        }
    }

    @Data
    public static class Sharing {
        private String code;
        private Double value;
    }

    @Data
    public static class Key {
        private String type;
        private String dictKey;
    }
}
