/*
 * Holds the certificate, keystore and free-form params a bank authenticator needs. Lombok @Data
 * generates the accessors, and params, being final, gets only a getter.
 */
package com.fenrevio.basementorbanks.auth.model;

import java.util.HashMap;

import lombok.Data;

@Data
public class BankCredentials {

    private byte[] certificate;
    private String certificatePass;
    private byte[] keystore;
    private String keystorePass;
    private final Params<String, Object> params = new Params<>();

    public static class Params<K, V> extends HashMap<K, V> {

        private static final long serialVersionUID = 1L;

    }

    public void putParams(String key, String value) {
        params.put(key, value);
    }

    /**
     * Returns null for a missing key or a null value, else the value's string form; for example,
     * Integer 3600 becomes "3600".
     */
    public String getParamsString(String key) {
        Object value = params.get(key);
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }
}
