/*
 * Filter and paging parameters for a DDA query, held as wrapper types so any field left unset
 * stays null; Lombok @Data supplies the accessors.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.model;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class DDAParams implements ParamsInterface {

    private String workspaceId;
    private Integer limitRegs;
    private Integer offset;
    private Integer pageNumber;
    private String order;
    private String bankNumber;
    private String beneficiaryDocument;
    /**
     * Issue dates and due dates each form an initial/final pair, as do the two value bounds below.
     */
    private LocalDate initialIssueDate;
    private LocalDate finalIssueDate;
    private LocalDate initialDueDate;
    private LocalDate finalDueDate;
    private Double initialValue;
    private Double finalValue;
    private String titleSituationType;
    private String titleOriginType;

}
