/*
 * Holds the account list that a lookup returns. Lombok's @Data adds accessors, equals, hashCode
 * and toString to both classes.
 */
package com.fenrevio.basementorbanks.services.impl.accounts.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class Accounts implements ResultInterface {

    /**
     * Starts empty, so a result that is never given accounts holds an empty list, not null.
     */
    private List<Account> accounts = new LinkedList<>();

    @Data
    public static class Account {

        private String bankCode;
        private String branchCode;
        private String accountNumber;
        /**
         * Neither constructor sets myID; it stays null until setMyID is called.
         */
        private String myID;

        public Account() {
        }

        public Account(String bankCode, String branchCode, String accountNumber) {
            this.bankCode = bankCode;
            this.branchCode = branchCode;
            this.accountNumber = accountNumber;
        }

    }

}
