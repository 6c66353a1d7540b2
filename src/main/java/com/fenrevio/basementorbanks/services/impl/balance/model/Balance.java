/*
 * A mutable holder for a balance: three amounts, each paired with a currency. Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.impl.balance.model;

import com.fenrevio.basementorbanks.constants.CurrencyType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import lombok.Data;

@Data
public class Balance implements ResultInterface {
    private Double availableAmount;
    private CurrencyType availableAmountCurrency;

    private Double blockedAmount;
    private CurrencyType blockedAmountCurrency;

    private Double automaticallyInvestedAmount;
    private CurrencyType automaticallyInvestedAmountCurrency;

    /**
     * The amounts start at 0.0, so an unfilled Balance reports zero balances, while the currency
     * fields stay null.
     */
    public Balance() {
        this.availableAmount = 0.0D;
        this.blockedAmount = 0.0D;
        this.automaticallyInvestedAmount = 0.0D;
    }
}
