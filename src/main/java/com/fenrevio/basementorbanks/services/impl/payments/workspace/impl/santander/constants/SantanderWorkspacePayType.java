/*
 * Lists the three Santander workspace types with their wire strings, and get maps a string back to
 * its constant case-insensitively.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.impl.santander.constants;

public enum SantanderWorkspacePayType {
    PAYMENTS("PAYMENTS"),
    DIGITAL_CORBAN("DIGITAL_CORBAN"),
    PHYSICAL_CORBAN("PHYSICAL_CORBAN");
    private final String value;

    SantanderWorkspacePayType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static SantanderWorkspacePayType get(String type) {
        for (SantanderWorkspacePayType en : SantanderWorkspacePayType.values()) {
            if (en.value.equalsIgnoreCase(type)) {
                return en;
            }
        }
        // Unknown or null input falls through to here, since equalsIgnoreCase never matches null.
        return null;
    }
}
