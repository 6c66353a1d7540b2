/*
 * Lists the workspace types with the exact text each one stands for, and get looks up a constant
 * by that text without regard to case.
 */
package com.fenrevio.basementorbanks.services.payments.workspace.impl.santander.constants;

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

    /**
     * Returns null instead of throwing when nothing matches. This includes a null input, because
     * equalsIgnoreCase returns false for null.
     */
    public static SantanderWorkspacePayType get(String type) {
        for (SantanderWorkspacePayType en : values()) {
            if (en.value.equalsIgnoreCase(type)) {
                return en;
            }
        }
        return null;
    }
}
