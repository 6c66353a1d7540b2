/*
 * Contract for a bank's balance service. One call obtains a BankToken from credentials; the other
 * uses params carrying that token to fetch a Balance. Each result is wrapped in a ProcessResult
 * with its input.
 */
package com.fenrevio.basementorbanks.services.impl.balance;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.balance.model.Balance;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;

public interface BalanceInterface {

    ProcessResult<BalanceParams, Balance> getBalance(BalanceParams params) throws BankException;
    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;
    
}
