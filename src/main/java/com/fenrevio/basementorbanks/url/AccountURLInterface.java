/*
 * Declares the account endpoint string and the authentication endpoint string a bank supplies.
 */
package com.fenrevio.basementorbanks.url;

public interface AccountURLInterface {

    String getAccountUrl();
    String getAuthUrl();
}
