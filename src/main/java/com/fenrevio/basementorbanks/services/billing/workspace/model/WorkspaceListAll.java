/*
 * Result of listing all workspaces, pairing the parsed workspaces with paging data.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class WorkspaceListAll implements ResultInterface {
    /**
     * toObjectListAll does not set this, so it stays null after that conversion.
     */
    private Pageable pageable;
    private List<Workspace> workspaces;
}
