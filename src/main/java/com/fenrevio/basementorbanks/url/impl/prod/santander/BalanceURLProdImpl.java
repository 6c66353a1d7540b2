package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.BalanceURLInterface;

public class BalanceURLProdImpl implements BalanceURLInterface {

    @Override
    public String getBalanceUrl() {
        // {0}.{1} joins branch and account with a literal dot. For example, 0001 and 12345 give
        // 0001.12345.
        return "https://trust-open.api.santander.com.br/bank_account_information/v1/banks/90400888000142/balances/{0}.{1}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }
}
