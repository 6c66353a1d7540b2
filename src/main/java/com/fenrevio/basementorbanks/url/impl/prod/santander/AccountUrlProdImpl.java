/*
 * Supplies fixed production URL templates for reading bank accounts: the account list, with the
 * bank as placeholder {0}, and the OAuth token endpoint.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.AccountURLInterface;

public class AccountUrlProdImpl implements AccountURLInterface {

    @Override
    public String getAccountUrl() {
        return "https://trust-open.api.santander.com.br/bank_account_information/v1/banks/{0}/accounts";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }
}
