/*
 * Picks the Santander balance endpoints for an environment and returns either the auth URL or a
 * filled-in balance URL. PRODUCAO selects the SantanderProdURL set, and every other value selects
 * the SantanderHomoURL set.
 */
package com.fenrevio.basementorbanks.services.impl.balance.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.balance.BalanceURL;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;
import com.fenrevio.basementorbanks.url.BalanceURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UtilMethods;

public class SantanderBalanceURLConverterImpl implements BalanceURL {
    /**
     * A new URL set object is made on every call. Callers must pass a non-null type, because
     * calling equals on null throws NullPointerException.
     */
    private BalanceURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getBalanceURL();
        } else {
            return new SantanderHomoURL().getBalanceURL();
        }
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getBalanceUrl(BalanceParams params) {
        // The balance URL is a template filled by formatMessage with the branch number first and
        // the account number second, so the template's placeholders must expect that order.
        return UtilMethods.formatMessage(getUrl(params.getToken().getBankCredentials().getEnvironmentType()).getBalanceUrl(), params.getBranchNumber(), params.getAccountNumber());
    }
}
