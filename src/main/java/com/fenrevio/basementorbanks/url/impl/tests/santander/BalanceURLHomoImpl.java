/*
 * Gives the sandbox URLs for reading a balance and for requesting a token.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.BalanceURLInterface;

public class BalanceURLHomoImpl implements BalanceURLInterface {
    @Override
    public String getBalanceUrl() {
        // {0} and {1} are joined by a literal dot in the last segment; for example, values 0001
        // and 12345 make that segment 0001.12345.
        return "https://trust-sandbox.api.santander.com.br/bank_account_information/v1/banks/90400888000142/balances/{0}.{1}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
