/*
 * Carries the inputs used to build create and update URLs, including the bank token whose
 * credentials choose the environment. Lombok's @Data generates the accessors, equality and
 * toString.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
@SuppressWarnings("all")
public class WorkspaceParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;
    private String description;
    private String workspaceType;
    private List<String> covenants;
    private String webhookURL;
    private Boolean bankSlipBillingWebhookActive;
    private Boolean pixBillingWebhookActive;

    public WorkspaceParams(BankToken token) {
        this.token = token;
        this.bankSlipBillingWebhookActive = false;
        this.pixBillingWebhookActive = false;
        this.covenants = new LinkedList<>();
    }

}
