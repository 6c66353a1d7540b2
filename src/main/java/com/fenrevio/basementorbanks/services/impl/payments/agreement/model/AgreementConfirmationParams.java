/*
 * Mutable parameter holder for confirming one agreement payment. The bank token comes through the
 * only constructor, and the other fields are filled in afterwards through Lombok-generated
 * setters. The nested Account and Payer classes group the optional debit account and final payer
 * details.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class AgreementConfirmationParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;

    /* ===== Parâmetro referente à consulta ===== */
    private String agreementPaymentId;

    /* ===== Parâmetros opcionais ===== */
    private String statusType;
    private Double paymentValue;
    private Account debitAccount;
    private Payer finalPayer;


    /**
     * Declaring this constructor keeps Lombok from adding a no-argument one, so each instance
     * starts from a given token, which may still be null.
     */
    public AgreementConfirmationParams(BankToken token) {
        this.token = token;
    }


    @Data
    public static class Account {
        private String branch;
        private String number;
    }

    @Data
    public static class Payer {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }

}
