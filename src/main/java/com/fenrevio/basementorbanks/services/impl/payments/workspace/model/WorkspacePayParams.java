/*
 * Holds the settings for a payment workspace: a bank token, identifying and descriptive text, one
 * main and any number of extra debit accounts, a webhook address, one on/off flag per payment
 * feature, and tags, with Lombok supplying accessors, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class WorkspacePayParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;
    private String workspaceType;
    private String creationDate;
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
    private boolean bankSlipAvailableActive;
    private boolean bankSlipAvailableWebhookActive;
    private boolean smartTransfersActive;

    private List<String> tags;

    /**
     * Because this constructor is declared, Lombok adds no no-argument one; the extra-account list
     * starts empty and mutable so accounts can be added without a null check, while tags stays
     * null until set.
     */
    public WorkspacePayParams(BankToken token) {
        this.token = token;
        this.additionalDebitAccounts = new LinkedList<>();
        this.smartTransfersActive = false;
        this.bankSlipAvailableWebhookActive = false;
        this.bankSlipAvailableActive = false;
        this.bankTransferPaymentsActive = false;
        this.vehicleTaxesPaymentsActive = false;
        this.taxesByFieldPaymentsActive = false;
        this.pixPaymentsActive = false;
        this.barCodePaymentsActive = false;
        this.bankSlipPaymentsActive = false;
    }

    /**
     * Lombok gives value-based equality, so two accounts with the same branch and account numbers
     * compare equal.
     */
    @Data
    public static class Account{
        private String branchNumber;
        private String accountNumber;
    }

}
