/*
 * Lombok holder wrapping a single Workspace, with generated accessors, toString and equality.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class WorkspaceList {
    private Workspace workspace;
}
