/*
 * Routes balance and token requests to the implementation for the credentials' bank type. Both
 * public methods resolve an implementation through get and delegate to it. A fresh implementation
 * is created per call, so nothing is shared between requests.
 */
package com.fenrevio.basementorbanks.services.impl.balance;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.balance.impl.santander.SantanderBalanceImpl;
import com.fenrevio.basementorbanks.services.impl.balance.model.Balance;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;

public class BankBalance {

    /**
     * Returns a balance, choosing the bank from the credentials inside the params' token.
     */
    public ProcessResult<BalanceParams, Balance> getAccounts(BalanceParams params) throws BankException, BankNotSupportedException {
        BalanceInterface found = get(params.getToken().getBankCredentials());
        return found.getBalance(params);
    }

    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        BalanceInterface found = get(crendentials);
        return found.getToken(crendentials);
    }

    private BalanceInterface get(BankCredentials credentials) throws BankNotSupportedException {

        BankType type = credentials.getBankType();
        // Only SANTANDER is supported; any other type throws BankNotSupportedException with the
        // type's name. A null type throws NullPointerException from the switch.
        switch (type) {
            case SANTANDER:
                return new SantanderBalanceImpl();

            default:
                throw new BankNotSupportedException(type.toString());
        }
    }

}
