/*
 * Parameter holder naming a workspace, a typeable line and a payer document number, with
 * Lombok-generated accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class SlipFileParams implements ParamsInterface {
    private String workspaceId;
    private String typeableLine;
    private String payerDocumentNumber;
}
