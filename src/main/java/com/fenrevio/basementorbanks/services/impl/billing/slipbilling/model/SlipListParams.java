/*
 * Parameter holder for a slip query by workspace, NSU code and date, covenant code and bank
 * number.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class SlipListParams implements ParamsInterface {
    private String workspaceId;
    /**
     * This is a boxed Long, so an unset code is null rather than zero.
     */
    private Long nsuCode;
    private LocalDate nsuDate;
    private String covenantCode;
    private String bankNumber;
}
