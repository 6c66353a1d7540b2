/*
 * Holds a fixed truststore password constant shared as a default.
 */
package com.fenrevio.basementorbanks.constants;

public class AuthType {

    public static final String DEFAULT_TRUSTSTORE_PASS = "<truststore-password>";

}
