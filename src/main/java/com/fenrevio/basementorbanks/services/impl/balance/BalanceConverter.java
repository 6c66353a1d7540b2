/*
 * Converts a balance response body to a Balance for the given environment, and may throw
 * BankException.
 */
package com.fenrevio.basementorbanks.services.impl.balance;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.balance.model.Balance;

public interface BalanceConverter {
    
    Balance textToBalance(String json, EnvironmentType environmentType) throws BankException;
    
}
