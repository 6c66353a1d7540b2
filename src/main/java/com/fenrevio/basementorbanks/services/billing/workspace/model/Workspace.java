/*
 * Workspace as parsed from the bank's responses; Lombok generates accessors, toString and
 * field-based equals/hashCode.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.model;

import com.fenrevio.basementorbanks.constants.StatusType;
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
public class Workspace implements ResultInterface {
    private String id;
    private String type;
    /**
     * The converter sets ACTIVE on an exact status match and INACTIVE otherwise.
     */
    private StatusType statusType;
    /**
     * Holds the covenant codes; Lombok's accessors keep this spelling, e.g. setCoventants.
     */
    private List<String> coventants;
    private String webhookURL;
    private Boolean bankSlipBillingWebhookActive;
    private Boolean pixBillingWebhookActive;
}
