/*
 * Holds a paged list-all result: page details plus the slips. The slips list starts as an empty
 * LinkedList rather than null.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class BankSlipListAll implements ResultInterface {
    private Pageable pageable;
    private List<BankSlip> slips = new LinkedList<>();
}
