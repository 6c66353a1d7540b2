/*
 * Enumerates three property keys with no attached values or lookup.
 */
package com.fenrevio.basementorbanks.constants;

public enum ConnectionPropertiesType {
    CLIENT_ID, CLIENT_SECRET, GRANT_TYPE
}
