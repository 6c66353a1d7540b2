/*
 * Result page for a slip listing: paging details plus that page's slips, with Lombok-generated
 * accessors, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class SlipPayListAll implements ResultInterface {
    private Pageable pageable;
    private List<SlipPay> slipPay;
}
