/*
 * Carries the input for a slip update as mutable value objects, where Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for each class, and every field stays null until
 * it is set.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class SlipUpdateParams implements ParamsInterface {
    private String workspaceId;
    private String bankNumber;
    private String covenantCode;
    private LocalDate dueDate;
    /**
     * Boxed Double and Integer fields can be null, and unboxing a null one into a primitive throws
     * NullPointerException, so callers must check them first.
     */
    private Double nominalValue;
    /**
     * A plain String, so nothing here restricts which update types are accepted.
     */
    private String operationUpdateType;
    private Integer protestQuantityDays;
    private Discount discount;
    private Double finePercentage;
    private Double deductionValue;
    private LocalDate fineDate;
    private Double interestPercentage;
    private Double interestValue;
    private LocalDate interestToleranceDate;
    private Double minValueOrPercentage;
    private Double maxValueOrPercentage;
    private Integer writeOffQuantityDays;
    private String participantCode;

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
        private DiscountValue discountOne;
        private DiscountValue discountTwo;
        private DiscountValue discountThree;

        @Data
        public static class DiscountValue {
            private Double value;
            private LocalDate limitDate;
        }
    }
}
