/*
 * Holds one payments workspace: its id, type, status, debit accounts, webhook URL and an on/off
 * flag for each kind of payment. Lombok generates getters, setters, equals, hashCode and toString,
 * and the class implements ResultInterface.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.model;

import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class WorkspacePay implements ResultInterface {

    private String workspaceId;
    private String workspaceType;
    private StatusType statusType;
    private Date creationDate;
    private String description;
    private Account mainDebitAccount;
    private List<Account> additionalDebitAccounts;
    private String webhookURL;
    private boolean bankSlipPaymentsActive;
    private boolean barCodePaymentsActive;
    private boolean pixPaymentsActive;
    private boolean taxesByFieldPaymentsActive;
    private boolean vehicleTaxesPaymentsActive;
    private boolean bankTransferPaymentsActive;
    private boolean bankSlipAvailableDDAActive;
    private boolean bankSlipAvailableDDAWebhookActive;
    private boolean smartTransfersActive;
    /**
     * Set at declaration, so every instance starts with an empty list rather than null.
     */
    private List<String> tags = new LinkedList<>();

    /**
     * A new workspace starts with no additional debit accounts, every payment flag off and status
     * INACTIVE. Fields not set here, such as workspaceId, mainDebitAccount and webhookURL, stay
     * null until a setter fills them.
     */
    public WorkspacePay() {
        this.additionalDebitAccounts = new LinkedList<>();
        this.smartTransfersActive = false;
        this.bankSlipAvailableDDAWebhookActive = false;
        this.bankSlipAvailableDDAActive = false;
        this.bankTransferPaymentsActive = false;
        this.vehicleTaxesPaymentsActive = false;
        this.taxesByFieldPaymentsActive = false;
        this.pixPaymentsActive = false;
        this.barCodePaymentsActive = false;
        this.bankSlipPaymentsActive = false;
        this.additionalDebitAccounts = new LinkedList<>();
        this.statusType = StatusType.INACTIVE;
    }

    @Data
    public static class Account{
        private String branchNumber;
        private String accountNumber;
    }
}
