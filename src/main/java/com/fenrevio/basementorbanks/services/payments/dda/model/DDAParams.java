/*
 * Carries a DDA query: the bank token, paging and ordering fields, and optional filters on issue
 * and due date ranges, value range and title types.
 */
package com.fenrevio.basementorbanks.services.payments.dda.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

/**
 * Lombok adds getters, setters, equals, hashCode and toString, but the explicit constructor leaves
 * no no-arg constructor.
 */
@Data
public class DDAParams implements ParamsInterface {

    private BankToken token;
    private String workspaceId;
    private Integer limitRegs;
    private Integer offset;
    private String order;

    private String bankNumber;
    private String beneficiaryDocument;
    private LocalDate initialIssueDate;
    private LocalDate finalIssueDate;
    private LocalDate initialDueDate;
    private LocalDate finalDueDate;
    private Double initialValue;
    private Double finalValue;
    private String titleSituationType;
    private String titleOriginType;

    /**
     * Only the token is set here; the other fields stay null until set.
     */
    public DDAParams(BankToken bankToken) {
        this.token = bankToken;
    }
}
