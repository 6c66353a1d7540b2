/*
 * Declares the statements endpoint string and its authentication endpoint string.
 */
package com.fenrevio.basementorbanks.url;

public interface StatementsURLInterface {

    String getStatementsUrl();
    String getAuthUrl();
}
