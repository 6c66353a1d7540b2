/*
 * Bank authenticator contract: getUrl gives the token endpoint, and getToken trades
 * BankCredentials for a BankToken or throws BankException.
 */
package com.fenrevio.basementorbanks.auth;

import com.fenrevio.basementorbanks.auth.model.BankCredentials;
import com.fenrevio.basementorbanks.auth.model.BankToken;
import com.fenrevio.basementorbanks.exceptions.BankException;

public interface BankAuth {

    String getUrl();

    BankToken getToken(BankCredentials bankCredentials) throws BankException;
}
