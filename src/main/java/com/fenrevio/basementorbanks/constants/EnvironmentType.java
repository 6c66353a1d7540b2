/*
 * Two environment constants, with get matching case-insensitively ("producao" gives PRODUCAO) and
 * returning null for null or unmatched input.
 */
package com.fenrevio.basementorbanks.constants;

public enum EnvironmentType {

    PRODUCAO("PRODUCAO"),
    HOMOLOGACAO("HOMOLOGACAO");

    private final String type;

    EnvironmentType(String type) {
        this.type = type;
    }

    public static EnvironmentType get(final String type) {
        for (EnvironmentType en : values()) {
            if (en.type.equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }
}
