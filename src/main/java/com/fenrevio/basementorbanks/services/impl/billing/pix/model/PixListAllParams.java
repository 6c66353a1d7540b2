/*
 * Filter for listing Pix payments: paging by offset and page, a date range, and a payer document
 * with its type and transaction id. No field has a default, and the matching validator sets no
 * rules on them.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class PixListAllParams implements ParamsInterface {

    private Integer offset;
    private Integer page;
    private LocalDateTime initialDate;
    private LocalDateTime finalDate;
    private String document;
    private DocumentType documentType;
    private String transactionPixId;
}
