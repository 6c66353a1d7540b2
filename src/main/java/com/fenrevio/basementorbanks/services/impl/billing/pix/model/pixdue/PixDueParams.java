/*
 * Input for creating a due-dated Pix charge, as nested Lombok data classes of dates, payer,
 * amounts and extra key-value pairs. Fine, interest, rebate and discount each pair a nullable
 * Double with a ValueType, and every field starts null until set.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.constants.ValueType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class PixDueParams implements ParamsInterface {

    private String pixId;
    private String key;
    private String description;
    private Calendar calendar;
    private Payer payer;
    private Values values;
    private List<AdditionalInformation> information;

    @Data
    public static class Calendar {
        /**
         * No issue date here, while PixDue carries one.
         */
        private LocalDate pixDueDate;
        private Integer pixDueDaysAfter;
    }

    @Data
    public static class Payer {
        private String document;
        private DocumentType documentType;
        private String name;
        private String address;
        private String city;
        private String postalCode;
        /**
         * Uses the enum, so text from elsewhere goes through StateAbbreviationType.get, which
         * yields null for unknown codes.
         */
        private StateAbbreviationType stateAbbreviationType;
    }

    @Data
    public static class Values {
        private Double value;
        private Double fineValue;
        private ValueType fineValueType;
        private Double interestValue;
        private ValueType interestValueType;
        private Double rebateValue;
        private ValueType rebateValueType;
        private Double discountValue;
        private ValueType discountValueType;
    }

    @Data
    public static class AdditionalInformation {
        private String key;
        private String value;
    }
}
