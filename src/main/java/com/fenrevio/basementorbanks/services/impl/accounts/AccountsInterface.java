/*
 * Per-bank contract for the accounts feature: getToken obtains a BankToken from credentials, and
 * getAccounts uses params, which carry that token, to fetch accounts.
 */
package com.fenrevio.basementorbanks.services.impl.accounts;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.accounts.model.Accounts;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;

public interface AccountsInterface {

    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;

    ProcessResult<AccountsParams, Accounts> getAccounts(AccountsParams params) throws BankException;

}
