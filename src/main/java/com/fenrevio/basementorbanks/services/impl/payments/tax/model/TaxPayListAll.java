/*
 * Result of listing tax payments: paging details plus the page's payments, with Lombok generating
 * the accessors, equals and toString.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class TaxPayListAll implements ResultInterface {

    private Pageable pageable;
    private List<TaxPay> taxPay;

}
