/*
 * Holds one page of workspaces: the Pageable paging data plus its WorkspacePay items, returned as
 * a ResultInterface.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class WorkspacePayListAll implements ResultInterface {

    private Pageable pageable;
    /**
     * Starts as an empty list, so a page with no items is never null.
     */
    private List<WorkspacePay> workspaces = new LinkedList<>();
}
