/*
 * Result of an immediate Pix charge with calendar, payer, status, location, ids and extra
 * key-value pairs, as Lombok data classes.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.StatusPixType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class PixNow implements ResultInterface {

    private Calendar calendar;
    private Payer payer;
    /**
     * Named statusType, where PixDue calls its status field status.
     */
    private StatusPixType statusType;
    private String location;
    private String transationPixId;
    private String key;
    private String description;
    private Integer revision;
    private List<AdditionalInformation> information;

    @Data
    public static class Calendar {
        private Integer expirationSeconds;
        /**
         * Kept as a String, unlike the LocalDate fields of PixDue.
         */
        private String creationDate;
    }

    @Data
    public static class Payer {
        private String name;
        private String document;
        private DocumentType documentType;
    }

    @Data
    public static class AdditionalInformation {
        private String key;
        private String value;
    }
}
