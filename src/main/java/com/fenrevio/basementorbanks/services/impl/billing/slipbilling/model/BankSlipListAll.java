/*
 * A result that carries paging data alongside a list of slips, with Lombok generating the
 * accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class BankSlipListAll implements ResultInterface {
    private Pageable pageable;

    /**
     * Starts as an empty list, so a fresh result returns no null slips until a setter replaces the
     * list.
     */
    private List<BankSlip> slips = new LinkedList<>();
}
