package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.BalanceURLInterface;

public class BalanceURLProdImpl implements BalanceURLInterface {

    @Override
    public String getBalanceUrl() {
        // {1}.{2} joins two values with a literal dot. For example, 0001 and 12345 give
        // 0001.12345.
        return "https://trust-open.api.santander.com.br/bank_account_information/v1/banks/{0}/balances/{1}.{2}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }
}
