/*
 * Enum of workspace types, each carrying the string sent to and read from the bank; get finds a
 * type from that string.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.impl.santander.constants;

public enum SantanderWorkspaceType {
    BILLING("BILLING");


    private final String value;

    private SantanderWorkspaceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static SantanderWorkspaceType get(String value) {
        for (SantanderWorkspaceType workspaceType : SantanderWorkspaceType.values())
            if (String.valueOf(value).equalsIgnoreCase(String.valueOf(workspaceType.getValue()))) {
                return workspaceType;
            }
        return null;
    }
}
