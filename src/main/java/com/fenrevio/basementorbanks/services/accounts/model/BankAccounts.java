/*
 * Result model for account listing: one list of accounts, each with a bank code, branch code,
 * account number and an extra myID field. Lombok generates the accessors, equality and hashing.
 */
package com.fenrevio.basementorbanks.services.accounts.model;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode
public class BankAccounts {

    /**
     * Starts as an empty list, so callers get an empty list rather than null when nothing is set.
     */
    private List<Account> accounts = new LinkedList<>();

    @NoArgsConstructor
    @Data
    public static class Account {
        private String bankCode;
        private String branchCode;
        private String accountNumber;
        private String myID;

        /**
         * Leaves myID unset, so it stays null.
         */
        public Account(String bankCode, String branchCode, String accountNumber) {
            this.bankCode = bankCode;
            this.branchCode = branchCode;
            this.accountNumber = accountNumber;
        }
    }

}
