/*
 * Declares how a bank builds its auth URL and its accounts query URL.
 */
package com.fenrevio.basementorbanks.services.impl.accounts;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;

public interface AccountsURL {

    String getAuthUrl(BankCredentials credentials);

    String getAccountsUrl(AccountsParams params);

}
