/*
 * Holds what is needed to reach one bank in one environment: the bank and environment types, an
 * optional client certificate and trust store as raw bytes with their passwords, a flag to ignore
 * trust certificates, and a map of extra connection properties keyed by ConnectionPropertiesType.
 * Lombok @Data generates the accessors, with only a getter for the final params map. Values go in
 * through putParams and come back as text through getParamsString.
 */
package com.fenrevio.basementorbanks.model;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.constants.ConnectionPropertiesType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.HashMap;

import lombok.Data;

@Data
public class BankCredentials implements ParamsInterface {

    private BankType        bankType;
    private EnvironmentType environmentType;
    private boolean ignoreTrustCerticates = false;

    private byte[] certificate;
    private String certificatePass;

    private byte[] trustStore;
    private String trustStorePass;

    private final Params<ConnectionPropertiesType, Object> params = new Params<>();

    public BankCredentials(
                           BankType bankType,
                           EnvironmentType environmentType
    ) {
        this.bankType        = bankType;
        this.environmentType = environmentType;
    }

    /**
     * Only String values can be stored here, although the map itself is typed to Object.
     */
    public void putParams(ConnectionPropertiesType key, String value) {
        params.put(key, value);
    }

    /**
     * Returns null when the key is absent; any other value is rendered with String.valueOf, so a
     * non-string put straight into getParams() comes back as its toString text.
     */
    public String getParamsString(ConnectionPropertiesType key) {
        Object value = params.get(key);
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    /**
     * Params itself accepts any key and value types.
     */
    public static class Params<K, V> extends HashMap<K, V> {
        private static final long serialVersionUID = 1L;
    }

}
