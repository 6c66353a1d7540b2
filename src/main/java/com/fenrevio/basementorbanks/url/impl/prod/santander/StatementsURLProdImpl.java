package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.StatementsURLInterface;

/**
 * Production statement endpoint: {0} is the bank, {1}.{2} branch and account. Its token URL is the same as the account
 * classes use.
 */
public class StatementsURLProdImpl implements StatementsURLInterface {

    @Override
    public String getStatementsUrl() {
        return "https://trust-open.api.santander.com.br/bank_account_information/v1/banks/{0}/statements/{1}.{2}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

}
