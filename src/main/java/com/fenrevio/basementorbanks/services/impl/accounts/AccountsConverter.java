/*
 * Declares the conversion of a JSON accounts reply, for a given environment, into an Accounts
 * model.
 */
package com.fenrevio.basementorbanks.services.impl.accounts;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.accounts.model.Accounts;

public interface AccountsConverter {

    Accounts textToAccounts(String json, EnvironmentType environmentType) throws BankException;

}
