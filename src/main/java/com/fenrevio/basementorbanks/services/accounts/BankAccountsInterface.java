/*
 * Contract for account-listing services: a caller first turns credentials into a token, then
 * places that token in the params to list accounts. Either step may throw BankException.
 */
package com.fenrevio.basementorbanks.services.accounts;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.accounts.model.BankAccounts;
import com.fenrevio.basementorbanks.services.accounts.model.BankAccountsParams;

public interface BankAccountsInterface {

    BankToken getToken(BankCredentials bankCredentials) throws BankException;

    /**
     * The params must carry the token from getToken, since implementations read its credentials to
     * choose the target environment.
     */
    BankAccounts getAccounts(BankAccountsParams bankAccountsParams) throws BankException;

}
