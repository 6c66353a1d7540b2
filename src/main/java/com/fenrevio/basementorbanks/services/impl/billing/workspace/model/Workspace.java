/*
 * Holds the state of one workspace as a ResultInterface, with accessors, equality and toString
 * generated by Lombok.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.model;

import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@SuppressWarnings("all")
public class Workspace implements ResultInterface {
    private String  workspaceId;
    private String  workspaceType;
    private StatusType statusType;
    private List<String> covenants;
    private String  webhookURL;
    private Boolean bankSlipBillingWebhookActive;
    private Boolean pixBillingWebhookActive;

    /**
     * Both webhook flags start false, covenants start as an empty mutable list and the status
     * starts INACTIVE. Covenants can therefore be added without a null check, while the id, type
     * and webhook URL stay null until set.
     */
    public Workspace() {
        this.bankSlipBillingWebhookActive = false;
        this.pixBillingWebhookActive = false;
        this.covenants = new LinkedList<>();
        this.statusType = StatusType.INACTIVE;
    }


}
