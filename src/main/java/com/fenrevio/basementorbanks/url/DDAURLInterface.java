/*
 * Declares the DDA endpoint string and its authentication endpoint string.
 */
package com.fenrevio.basementorbanks.url;

public interface DDAURLInterface {

    String getDdaUrl();
    String getAuthUrl();
}
