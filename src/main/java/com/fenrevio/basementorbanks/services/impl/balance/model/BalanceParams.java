/*
 * Input of the balance call: a token plus branch and account number, which the example copies from
 * one listed account.
 */
package com.fenrevio.basementorbanks.services.impl.balance.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class BalanceParams implements ParamsInterface {

    private BankToken token;
    private String branchNumber;
    private String accountNumber;

    public BalanceParams(BankToken token) {
        this.token = token;
    }

}
