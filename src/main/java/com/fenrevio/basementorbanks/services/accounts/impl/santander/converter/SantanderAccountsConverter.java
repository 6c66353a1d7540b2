/*
 * Parses the accounts JSON into BankAccounts. It takes the first "_content" field found anywhere
 * in the tree and turns each of its elements into one Account. The element fields compeCode,
 * branchCode and number become the bank code, branch code and account number.
 */
package com.fenrevio.basementorbanks.services.accounts.impl.santander.converter;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.accounts.model.BankAccounts;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class SantanderAccountsConverter extends BaseJsonConverter {



    public BankAccounts textToAccounts(final String text) throws BankException{

        BankAccounts ret = new BankAccounts();
        JsonNode jsonNode = getRoot(text);

        JsonNode content = jsonNode.findValue("_content");

        // A response without "_content" yields a BankAccounts whose list is still the empty
        // default, not null.
        if(content == null){
            return ret;
        }

        List<BankAccounts.Account> data = new LinkedList<>();

        for(JsonNode account: content) {

            String bank = asText(account, "compeCode");
            String branch = asText(account, "branchCode");
            String number = asText(account, "number");

            // myID is never set here, so it stays null on every converted account.
            data.add(new BankAccounts.Account(bank, branch, number));

        }

        ret.setAccounts(data);

        return ret;
    }
}
