/*
 * A separate type from the url package's BalanceURLInterface, lacking getAuthUrl.
 */
package com.fenrevio.basementorbanks.url.impl;

public interface BalanceURLInterface {

    String getBalanceUrl();
}
