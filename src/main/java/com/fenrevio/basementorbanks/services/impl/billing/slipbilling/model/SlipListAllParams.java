/*
 * Parameter holder for listing slips with paging, bank and client numbers, due and payment date
 * ranges, and a status string.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.Date;

import lombok.Data;

@Data
public class SlipListAllParams implements ParamsInterface {

    private String workspaceId;

    /**
     * These are boxed Integers, so limit and offset stay null when unset rather than defaulting to
     * zero.
     */
    private Integer limit;
    private Integer offset;

    private String bankNumber;
    private String clientNumber;

    private Date dueDateInitial;
    private Date dueDateFinal;

    private Date paymentDateInitial;
    private Date paymentDateFinal;

    private String statusType;
}
