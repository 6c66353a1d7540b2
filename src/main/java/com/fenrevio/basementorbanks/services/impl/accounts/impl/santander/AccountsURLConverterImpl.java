/*
 * Picks the Santander auth and account URLs for a request by environment, and fills the account
 * URL using the request's bank number. Both public methods go through getUrl, so the same
 * environment switch decides the host set for token calls and account calls.
 */
package com.fenrevio.basementorbanks.services.impl.accounts.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.accounts.AccountsURL;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;
import com.fenrevio.basementorbanks.url.AccountURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UtilMethods;

public class AccountsURLConverterImpl implements AccountsURL {

    /**
     * Only PRODUCAO selects SantanderProdURL; every other value falls through to SantanderHomoURL.
     * A null environment throws NullPointerException from the equals call.
     */
    private AccountURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getAccountsURL();
        }
        return new SantanderHomoURL().getAccountsURL();
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getAccountsUrl(AccountsParams params) {
        return UtilMethods.formatMessage(getUrl(params.getToken().getBankCredentials().getEnvironmentType()).getAccountUrl(), params.getBankNumber().getCode());
    }

}
