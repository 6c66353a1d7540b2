/*
 * Paging by offset and page plus a date range without time of day; it carries no token.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class WebhookPixListAllParam implements ParamsInterface {
    private Integer offset;
    private Integer page;
    private LocalDate initialDate;
    private LocalDate finalDate;
}
