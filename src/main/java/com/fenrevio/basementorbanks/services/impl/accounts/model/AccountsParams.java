/*
 * Input of the accounts call: the token goes in through the constructor, while the bank is set
 * apart, as the example does with setBankNumber.
 */
package com.fenrevio.basementorbanks.services.impl.accounts.model;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class AccountsParams implements ParamsInterface {

    private BankToken token;
    private BankType bankNumber;

    public AccountsParams(BankToken token) {
        this.token = token;
    }

}
