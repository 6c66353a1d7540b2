/*
 * Input for an immediate Pix charge: ids, key, description, a single amount, an expiry calendar,
 * payer and extra key-value pairs.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.List;

import lombok.Data;

@Data
public class PixNowParams implements ParamsInterface {

    private String pixId;
    private String key;
    private String description;
    /**
     * One plain amount, unlike the Values block of the due-dated params.
     */
    private Double value;
    private Calendar calendar;
    private Payer payer;
    private List<AdditionalInformation> information;

    @Data
    public static class Calendar {
        private Integer expirationSeconds;
    }

    @Data
    public static class Payer {
        private String document;
        private DocumentType documentType;
        private String name;
    }

    @Data
    public static class AdditionalInformation {
        private String key;
        private String value;
    }
}
