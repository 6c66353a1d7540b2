/*
 * Carries one page of PIX webhook registrations, along with the date range and the paging data, as
 * a list-all result.
 */
package com.fenrevio.basementorbanks.services.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class WebhookPixListAll implements ResultInterface {
    /**
     * The range dates are kept as plain strings, unlike the LocalDate on each WebhookPix entry.
     */
    private String initialDate;
    private String finalDate;
    private Pageable pageable;
    private List<WebhookPix> webhooks;
}
