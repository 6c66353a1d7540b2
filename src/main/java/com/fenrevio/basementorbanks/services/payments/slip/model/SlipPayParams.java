/*
 * Carries the inputs for paying one slip (token, workspace, slip id and date, code, tags, amount,
 * debit account, status, final payer), with Lombok @Data supplying accessors, equality and
 * toString.
 */
package com.fenrevio.basementorbanks.services.payments.slip.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class SlipPayParams implements ParamsInterface {
    private BankToken token;
    private String workspaceId;

    private String slipPaymentId;
    private LocalDate paymentDate;

    private String code;
    private List<String> tags;
    private Double paymentValue;
    private Account debitAccount;
    private String statusType;
    private Payer finalPayer;

    /**
     * Requires the token up front; tags starts as an empty list so callers can append directly,
     * while every other field stays null until set.
     */
    public SlipPayParams(BankToken token) {
        this.token = token;
        this.tags = new LinkedList<>();
    }

    @Data
    public static class Account {
        private String branch;
        private String number;
    }

    @Data
    public static class Payer {
        private String name;
        private String documentNumber;
        private DocumentType documentType;
    }
}
