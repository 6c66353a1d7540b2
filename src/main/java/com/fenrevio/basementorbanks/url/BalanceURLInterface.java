/*
 * Declares the balance endpoint string and its authentication endpoint string.
 */
package com.fenrevio.basementorbanks.url;

public interface BalanceURLInterface {

    String getBalanceUrl();
    String getAuthUrl();
}
