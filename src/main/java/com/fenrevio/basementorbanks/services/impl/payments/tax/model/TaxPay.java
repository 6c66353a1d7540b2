/*
 * Tax payment record that implements ResultInterface, with Lombok's @Data generating accessors,
 * equals, hashCode and toString for the outer class and for each nested class. The amount
 * breakdown, payer, debit account and transaction details sit in nested static classes held as
 * fields.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.model;

import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants.TaxPayType;

import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class TaxPay implements ResultInterface {

    private BankToken token;
    private String workspaceId;
    // Tipo de pagamento
    private TaxPayType taxType;
    private String taxPaymentId;
    private LocalDate dueDate;
    private LocalDate acessmentDate;
    private LocalDate payDate;

    private String taxCode;
    private String processNumber;
    private String taxReferenceNumber;
    private String description;
    private String notes;
    private String status;
    private String rejectReason;
    private String rejectCode;
    // Valores
    private Value values;
    // Pagador
    private Payer payer;
    // Conta para Debitar o Pagamento
    private Account debitAccount;
    // Info sobre o pagamento
    private Transaction transacion;
    /**
     * This paid amount and date are separate from the paymentValue and date inside Transaction,
     * and nothing here keeps them in sync.
     */
    private Double paymentValue;
    private LocalDate paymentDate;

    @Data
    public static class Value {
        /**
         * Boxed Double lets each part be null when absent, and no total is computed.
         */
        private Double mainValue;
        private Double interests;
        private Double fine;
        private Double financialAccrual;
        private Double attorneysFee;
        private Double otherValues;
    }

    @Data
    public static class Payer {

        private String name;
        private String phone;
        private String documentNumber;
        private String stateDocumentNumber;
        private String address;
        private String activitiesTaxCode;
        private String city;
        private StateAbbreviationType state;
    }

    @Data
    public static class Account {

        private String branch;
        private String number;
    }

    @Data
    public static class Transaction {

        private String transactionCode;
        /**
         * This is the only timestamp with a time of day; the other dates are LocalDate.
         */
        private LocalDateTime transactionDate;
        private Double paymentValue;

    }
}
