/*
 * Defines the four protest types; getValue returns each constant's string, which in every case
 * equals the constant's name.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.constants;

public enum SantanderProtestType {
    SEM_PROTESTO("SEM_PROTESTO"),
    DIAS_CORRIDOS("DIAS_CORRIDOS"),
    DIAS_UTEIS("DIAS_UTEIS"),
    CADASTRO_CONVENIO("CADASTRO_CONVENIO");

    private final String value;

    SantanderProtestType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
