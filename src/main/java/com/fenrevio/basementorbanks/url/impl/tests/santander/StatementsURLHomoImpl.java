/*
 * Gives the sandbox URLs for statements and for requesting a token.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.StatementsURLInterface;

public class StatementsURLHomoImpl implements StatementsURLInterface {
    @Override
    public String getStatementsUrl() {
        // Three values are needed: {0} fills the bank segment, and {1} and {2} are joined by a dot
        // in the last segment, so 0001 and 12345 make 0001.12345.
        return "https://trust-sandbox.api.santander.com.br/bank_account_information/v1/banks/{0}/statements/{1}.{2}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
