/*
 * Picks the bank-specific accounts implementation from the credentials' bank type and passes each
 * call on to it. getAccounts takes the credentials from the token inside the params, so params
 * must already hold a token. A new implementation is created on every call, so no state is kept
 * between calls.
 */
package com.fenrevio.basementorbanks.services.impl.accounts;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.accounts.impl.santander.SantanderAccountsImpl;
import com.fenrevio.basementorbanks.services.impl.accounts.model.Accounts;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;

public class BankAccounts {

    public ProcessResult<AccountsParams, Accounts> getAccounts(AccountsParams params) throws BankException, BankNotSupportedException {
        AccountsInterface found = get(params.getToken().getBankCredentials());
        return found.getAccounts(params);
    }

    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        AccountsInterface found = get(crendentials);
        return found.getToken(crendentials);
    }

    /**
     * Only SANTANDER is mapped. Any other bank type is rejected with BankNotSupportedException,
     * which names the type.
     */
    private AccountsInterface get(BankCredentials credentials) throws BankNotSupportedException {
        BankType type = credentials.getBankType();
        switch (type) {
            case SANTANDER:
                return new SantanderAccountsImpl();
            default:
                throw new BankNotSupportedException(type.toString());
        }
    }

}
