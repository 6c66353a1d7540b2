/*
 * Result of a statement call: a list of Statement entries, each holding type, name, complement,
 * amount and date.
 */
package com.fenrevio.basementorbanks.services.statements.model;

import com.fenrevio.basementorbanks.services.statements.impl.santander.constants.EnumCreditDebitType;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class BankStatements {

    /**
     * Starts as an empty list, so statements is not null until a setter replaces it.
     */
    private List<Statement> statements = new LinkedList<>();

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Statement {

        private EnumCreditDebitType creditDebitType;    //DEBITO, CREDITO
        private String transactionName;
        private String historicComplement;
        /**
         * The 0.0 default holds only for the no-args constructor; the all-args one stores whatever
         * amount is passed.
         */
        private Double amount = 0.0;
        private Date transactionDate;
    }

}
