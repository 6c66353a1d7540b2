/*
 * Holds the bank token and settings for a workspace request, with Lombok's @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class WorkspaceParams implements ParamsInterface {
    private BankToken token;
    private String workspaceId;
    private String description;
    private String workspaceType;
    private List<String> covenants;
    private String webhookURL;

    private Boolean bankSlipBillingWebhookActive;
    private Boolean pixBillingWebhookActive;


    /**
     * Both webhook flags start false rather than null, and covenants starts as an empty mutable
     * list.
     */
    public WorkspaceParams(BankToken token) {
        this.token = token;
        this.bankSlipBillingWebhookActive = false;
        this.pixBillingWebhookActive = false;
        this.covenants = new LinkedList<>();
    }
}
