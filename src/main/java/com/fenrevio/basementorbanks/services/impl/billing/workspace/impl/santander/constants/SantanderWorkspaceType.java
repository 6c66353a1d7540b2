/*
 * Lists the Santander workspace types, and get maps a string to its constant while ignoring case.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.impl.santander.constants;

@SuppressWarnings("all")
public enum SantanderWorkspaceType {
    BILLING ( "BILLING" );

    private final String value;

    SantanderWorkspaceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static SantanderWorkspaceType get(String value) {
        for (SantanderWorkspaceType workspaceType : values()) {
            // String.valueOf turns a null input into the text "null", which matches no constant,
            // so get returns null for null input as well as for unknown text.
            if (String.valueOf( value ).equalsIgnoreCase( String.valueOf( workspaceType.getValue() ) )) {
                return workspaceType;
            }
        }
        return null;
    }

}
