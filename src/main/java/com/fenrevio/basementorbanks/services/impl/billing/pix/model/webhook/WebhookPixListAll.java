/*
 * Result holding a list of WebhookPix entries, paging details in Pageable, and the range bounds
 * kept as plain strings. Lombok @Data generates its accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class WebhookPixListAll implements ResultInterface {
    private String initialDate;
    private String finalDate;
    private Pageable pageable;
    private List<WebhookPix> webhooks;
}
