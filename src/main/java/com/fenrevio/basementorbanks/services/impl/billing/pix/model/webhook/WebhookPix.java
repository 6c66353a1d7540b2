/*
 * Holds one webhook result, made of a key, its callback URL and a creation date, with accessors,
 * equals and hashCode generated by Lombok @Data.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class WebhookPix implements ResultInterface {
    private String dictKey;
    private String webhookUrl;
    private LocalDate creationDate;
}
