/*
 * Holds statement entries returned as a result, each with its credit or debit type, descriptive
 * texts, amount and transaction date.
 */
package com.fenrevio.basementorbanks.services.impl.statements.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;
import com.fenrevio.basementorbanks.services.impl.statements.impl.santander.constants.EnumCreditDebitType;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class Statements implements ResultInterface {

    /**
     * Starts as an empty list so entries can be appended without a null check.
     */
    private List<Statement> statements = new LinkedList<>();

    @AllArgsConstructor
    @Data
    public static class Statement {
        private EnumCreditDebitType creditDebitType;
        private String transactionName;
        private String historicComplement;
        private Double amount;
        private Date transactionDate;

        /**
         * Sets amount to zero so entries built this way never start with a null amount; the
         * all-args constructor stores whatever amount it is given, null included.
         */
        public Statement() {
            amount = 0d;
        }
    }

}
