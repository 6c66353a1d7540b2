/*
 * Turns an accounts JSON response into an Accounts result, with one Account per element under the
 * first _content field found. When there is no such field, the result holds an empty list.
 */
package com.fenrevio.basementorbanks.services.impl.accounts.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.accounts.AccountsConverter;
import com.fenrevio.basementorbanks.services.impl.accounts.model.Accounts;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class SantanderAccountsConverter extends BankJsonConverter implements AccountsConverter {

    @Override
    public Accounts textToAccounts(String json, EnvironmentType environmentType) throws BankException {
        Accounts ret = new Accounts();
        JsonNode jsonNode = getRoot(json);

        // findValue searches the whole tree, so _content may sit at any depth, and the first match
        // wins.
        JsonNode content = jsonNode.findValue("_content");
        if (content == null) {
            return ret;
        }

        List<Accounts.Account> data = new LinkedList<>();
        // Iterating a JsonNode yields array elements or object field values. Each one becomes an
        // Account built from its compeCode, branchCode and number.
        for (JsonNode account : content) {
            String bank = asText(account, "compeCode");
            String branch = asText(account, "branchCode");
            String number = asText(account, "number");

            data.add(new Accounts.Account(bank, branch, number));
        }
        ret.setAccounts(data);
        return ret;

    }

}
