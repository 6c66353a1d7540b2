/*
 * Supplies fixed sandbox URLs for listing accounts and for requesting an OAuth token.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.AccountURLInterface;

public class AccountUrlHomoImpl implements AccountURLInterface {
    @Override
    public String getAccountUrl() {
        // The bank segment is written into the string here, whereas StatementsURLHomoImpl leaves
        // it as a {0} placeholder.
        return "https://trust-sandbox.api.santander.com.br/bank_account_information/v1/banks/90400888000142/accounts";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
