/*
 * Result of a Pix payment: ids, status and reject details, dict or QR code data, dates, amounts,
 * the debit account, payer, beneficiary and the transaction. Status, document and account types
 * are plain Strings here, not enums as in the billing models, and nested parts are Lombok data
 * classes.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

@Data
public class PixPay implements ResultInterface {

    private String id;
    private String statusType;
    private String rejectCode;
    private String rejectReason;
    private String dictCodeType;
    private String dictCode;
    private String qrCode;
    private String ibgeTownCode;
    private String qrCodeIdentification;
    private String remittanceInformation;
    private List<String> tags;
    private LocalDate paymentDate;
    private LocalDate dueDate;
    /**
     * Four amounts kept as separate nullable Doubles; nothing here derives totalValue from the
     * others.
     */
    private Double nominalValue;
    private Double deductedValue;
    private Double addedValue;
    private Double totalValue;
    private Account debitAccount;
    private Payer payer;
    private Beneficiary beneficiary;
    private Transaction transaction;

    @Data
    public static class Account {
        private String branch;
        private String number;
    }

    @Data
    public static class Payer {
        private String name;
        private String documentType;
        private String documentNumber;
    }

    @Data
    public static class Beneficiary {
        private String branch;
        private String accountNumber;
        private String ispb;
        private String accountType;
        private String bankCode;
        private String documentNumber;
        private String documentType;
        private String name;
    }

    @Data
    public static class Transaction {
        private Double value;
        private String code;
        /**
         * Date with time, while paymentDate and dueDate carry only a date.
         */
        private LocalDateTime transactionDate;
        private String endToEnd;
    }
}
