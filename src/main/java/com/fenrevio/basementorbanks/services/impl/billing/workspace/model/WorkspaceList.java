/*
 * Wraps a single Workspace in one field, with accessors, equality and toString generated by
 * Lombok.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@SuppressWarnings("all")
public class WorkspaceList {
    private Workspace workspace;
}
