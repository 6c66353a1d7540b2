/*
 * Holds the parameters for a tax payment request: the bank token, tax identifiers, the relevant
 * dates, an amount breakdown, the payer's details and the account to debit. Lombok's @Data
 * generates the accessors, equals, hashCode and toString for the outer class and each nested
 * class.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.model;

import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants.TaxPayType;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class TaxPayParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;

    private TaxPayType taxType;

    private String taxPaymentId;

    private LocalDate dueDate;

    private LocalDate acessmentDate;

    private LocalDate payDate;

    private String taxCode;

    private String processNumber;

    private String taxReferenceNumber;

    private String description;

    private Value values;

    private Payer payer;

    private Account debitAccount;

    private String statusType;

    private List<String> tags;

    /**
     * This is the only constructor, so a token must be given up front. Tags start as an empty list
     * so callers can add to them without a null check. Every other field stays null until set.
     */
    public TaxPayParams(BankToken token) {
        this.token = token;
        this.tags = new LinkedList<>();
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

        private StateAbbreviationType stateAbbreviation;

    }

    @Data
    public static class Value {

        /**
         * Each amount starts at zero, so an unset part reads as 0.0 rather than null. Because the
         * fields are boxed Doubles, a setter can still store null.
         */
        private Double mainValue = 0d;

        private Double interests = 0d;

        private Double fine = 0d;

        private Double financialAccrual = 0d;

        private Double attorneysFee = 0d;

        private Double otherValues = 0d;

    }

    @Data
    public static class Account {

        /**
         * Branch and number are kept as strings, which preserves any leading zeros.
         */
        private String branch;

        private String number;

    }

}
