/*
 * Result of a due-dated Pix charge, built from nested Lombok data classes: calendar dates, payer,
 * amounts, ids, status, key and extra key-value pairs. It mirrors PixDueParams but adds the issue
 * date, revision, status and payer email, and keeps the payer state as text.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.StatusPixType;
import com.fenrevio.basementorbanks.constants.ValueType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class PixDue implements ResultInterface {

    private Calendar calendar;
    private Payer payer;
    /**
     * Named value here but values in PixDueParams, though both hold the same amount fields.
     */
    private Values value;
    private String pixId;
    private Integer revision;
    private StatusPixType status;
    private String key;
    private String description;
    private List<AdditionalInformation> information;

    @Data
    public static class Calendar {
        private LocalDate pixDueDate;
        private LocalDate pixIssueDate;
        private Integer pixDueDaysAfter;
    }

    @Data
    public static class Payer {
        private String name;
        private String address;
        private String city;
        private String postalCode;
        /**
         * Plain text, unlike the StateAbbreviationType of the params; StateAbbreviationType.get
         * maps such text back case-insensitively, or to null when unknown.
         */
        private String state;
        private String email;
        private String document;
        private DocumentType documentType;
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
