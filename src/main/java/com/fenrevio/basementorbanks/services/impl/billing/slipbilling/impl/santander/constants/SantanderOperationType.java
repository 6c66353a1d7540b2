/*
 * Maps operation constants to strings returned by getValue; these strings differ from the constant
 * names, so name() does not yield them.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants;

public enum SantanderOperationType {
    PROTEST("PROTESTAR"),
    CANCEL_PROTEST("CANCELAR_PROTESTO"),
    WRITE_OFF_CANCEL_SLIP("BAIXAR");

    private final String value;

    SantanderOperationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
