/*
 * Request parameters for listing vehicle tax payments, filtered by date range and status and paged
 * by limit, offset and sort.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class VehiclesTaxListAllParams implements ParamsInterface {
    private BankToken token;
    private String workspaceId;

    private Integer limit;
    private Integer offset;
    private String sort;
    private LocalDate initialDate;
    private LocalDate finalDate;
    private String statusType;

    /**
     * The only constructor; the paging and filter fields stay null until set.
     */
    public VehiclesTaxListAllParams(BankToken token) {
        this.token = token;
    }
}
