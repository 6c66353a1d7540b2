/*
 * Holds one PIX webhook registration: its key, the callback URL and its creation date, with
 * Lombok-generated accessors.
 */
package com.fenrevio.basementorbanks.services.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class WebhookPix implements ResultInterface {
    private String dictKey;
    private String webhookUrl;
    private LocalDate creationDate;
}
