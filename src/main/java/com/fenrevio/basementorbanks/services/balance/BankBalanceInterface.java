/*
 * Contract for balance services: a caller turns credentials into a token, then passes that token
 * in the params to read a balance. Either step may throw BankException.
 */
package com.fenrevio.basementorbanks.services.balance;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.balance.model.BankBalance;
import com.fenrevio.basementorbanks.services.balance.model.BankBalanceParams;

public interface BankBalanceInterface {

    BankToken getToken(BankCredentials bankCredentials) throws BankException;
    /**
     * The params must carry the token from getToken, together with the branch and account number.
     */
    BankBalance getBalance(BankBalanceParams bankBalanceParams) throws BankException;

}
