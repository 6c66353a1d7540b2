/*
 * Builds a bank's balance URL from the request params, and its auth URL from the credentials.
 */
package com.fenrevio.basementorbanks.services.impl.balance;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;

public interface BalanceURL {

    String getBalanceUrl(BalanceParams params);
    String getAuthUrl(BankCredentials credentials);

}
