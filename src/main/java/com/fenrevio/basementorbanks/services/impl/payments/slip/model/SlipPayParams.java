/*
 * Mutable holder for the inputs of a slip payment request: the bank token, workspace and payment
 * identifiers, date, code, tags, value, status, debit account and final payer. Lombok generates
 * getters, setters, equals, hashCode and toString for it and for its two nested types.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class SlipPayParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;
    private String slipPaymentId;
    private LocalDate paymentDate;

    private String code;
    private List<String> tags;

    /**
     * Boxed Double, so the value stays null until a setter assigns it.
     */
    private Double paymentValue;
    private Account debitAccount;
    private String statusType;

    private Payer finalPayer;

    /**
     * The only constructor requires the token and starts tags as an empty list, so tags can be
     * added straight away; every other field stays null until set.
     */
    public SlipPayParams(BankToken token) {
        this.token = token;
        this.tags = new LinkedList<>();
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Account {

        private String branch;
        private String number;

    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Payer {

        private String name;
        private String documentNumber;
        private DocumentType documentType;

    }

}
