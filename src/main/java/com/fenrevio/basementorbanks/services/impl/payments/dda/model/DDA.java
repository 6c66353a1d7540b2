/*
 * Result model for a DDA query: paging data plus a list of titles, each with dates, amounts and
 * two beneficiaries that reuse the nested Beneficiary type. Lombok @Data generates accessors,
 * equals, hashCode and toString for all three classes.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class DDA implements ResultInterface {

    private Pageable pageable;
    /**
     * Starts as an empty list, so adding titles needs no null check until a setter replaces it.
     */
    private List<Title> titles = new LinkedList<>();

    @Data
    public static class Title {
        private LocalDate dueDate;
        private String code;
        private LocalDate paymentLimitDate;
        private String payerDocumentNumber;
        private Double nominalValue;
        private Beneficiary beneficiary;
        private Beneficiary finalBeneficiary;
    }

    @Data
    public static class Beneficiary {

        private String name;
        private String documentType;
        private String documentNumber;

    }

}
