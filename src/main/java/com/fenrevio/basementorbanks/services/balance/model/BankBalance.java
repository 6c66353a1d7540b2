/*
 * Holds three balance amounts, each paired with a CurrencyType; amounts start at 0.0 and
 * currencies at null, and Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.balance.model;

import com.fenrevio.basementorbanks.constants.CurrencyType;

import lombok.Data;

/**
 * Saldos
 */
@Data
public class BankBalance{

    private Double availableAmount = 0.0;
    private CurrencyType availableAmountCurrency;
    private Double blockedAmount = 0.0;
    private CurrencyType blockedAmountCurrency;
    private Double automaticallyInvestedAmount = 0.0;
    private CurrencyType automaticallyInvestedAmountCurrency;

}
