/*
 * Result of an agreement payment: workspace and agreement ids, code, text status and type,
 * accounting date, total, tags, final payer, concessionary and the transaction, as Lombok data
 * classes. Payer and concessionary share one shape of name, DocumentType and number.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

@Data
public class Agreement implements ResultInterface {

    private String workspaceId;
    private String agreementId;
    private String code;
    private String status;
    private String rejectReason;
    private String paymentType;
    private LocalDate accountingDate;
    private Double totalValue;
    private List<String> tags;
    private Payer finalPayer;
    private Concessionary concessionary;
    private Transaction transaction;

    @Data
    public static class Payer {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }

    @Data
    public static class Concessionary {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }

    @Data
    public static class Transaction {
        private Double value;
        private String transactionCode;
        /**
         * Date with time, while accountingDate carries only a date.
         */
        private LocalDateTime transactionDate;
    }
}
