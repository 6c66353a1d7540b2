/*
 * Enumerates protest options, each storing a fixed string that getValue returns; for all four
 * constants, that string equals the constant's name.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants;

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
