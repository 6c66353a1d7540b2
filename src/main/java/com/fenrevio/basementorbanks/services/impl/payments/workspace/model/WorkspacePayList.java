/*
 * Wraps a single WorkspacePay in its workspace field.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.model;

import lombok.Data;

@Data
public class WorkspacePayList {

    private WorkspacePay workspace;
}
