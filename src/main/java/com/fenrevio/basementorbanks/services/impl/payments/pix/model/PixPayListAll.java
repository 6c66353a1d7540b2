/*
 * One page of Pix payments: paging counters in pageable, the payments in content.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class PixPayListAll implements ResultInterface {

    private Pageable pageable;
    private List<PixPay> content;
}
