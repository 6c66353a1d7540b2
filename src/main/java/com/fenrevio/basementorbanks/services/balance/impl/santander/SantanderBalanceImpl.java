/*
 * Reads one Santander account balance through the inherited Santander connection. getToken picks
 * the auth URL for the credentials' environment and passes it to the base class. getBalance checks
 * the token, then requires a branch and an account number, in that order. It fills both into the
 * environment's balance URL template, issues a GET with the token, and converts the response body
 * into BankBalance.
 */
package com.fenrevio.basementorbanks.services.balance.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankValidationException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.balance.BankBalanceInterface;
import com.fenrevio.basementorbanks.services.balance.impl.santander.converter.SantanderBalanceConverter;
import com.fenrevio.basementorbanks.services.balance.model.BankBalance;
import com.fenrevio.basementorbanks.services.balance.model.BankBalanceParams;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.url.BalanceURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UtilMethods;

public class SantanderBalanceImpl extends BankSantanderBaseConnection implements BankBalanceInterface{

    private final SantanderBalanceConverter converter = new SantanderBalanceConverter();

    @Override
    public BankBalance getBalance(BankBalanceParams balanceParams) throws BankException {

        // The token is checked first, and its credentials later decide which environment's URLs
        // are used.
        checkAuth(balanceParams.getToken());
        // Each missing value fails with an exception naming that field, so a missing branch is
        // reported before a missing account number.
        if(!UtilMethods.isWithData(balanceParams.getBanckBranch())){
            throw new BankValidationException("banckBranch");
        }

        if(!UtilMethods.isWithData(balanceParams.getAccountNumber())){
            throw new BankValidationException("accountNumber");
        }

        BalanceURLInterface urlConfig = getUrl(balanceParams.getToken().getBankCredentials().getEnvironmentType());
        // The argument order matters: the branch fills the first placeholder of the template and
        // the account number fills the second.
        String url = UtilMethods.formatMessage(urlConfig.getBalanceUrl(), balanceParams.getBanckBranch(), balanceParams.getAccountNumber());

        Response res = exchangeGetData(balanceParams.getToken(), url);

        // Only the body reaches the converter; the status code is not read here.
        return converter.textToBalance(res.getBody());

    }

    @Override
    public BankToken getToken(BankCredentials bankCredentials) throws BankException {

        BalanceURLInterface urlConfig = getUrl(bankCredentials.getEnvironmentType());
        // Delegates to the inherited two-argument getToken, using the auth URL of the selected
        // environment.
        return getToken(bankCredentials, urlConfig.getAuthUrl());

    }

    /**
     * PRODUCAO selects the production balance URLs; every other environment value selects the
     * homologation ones.
     */
    private BalanceURLInterface getUrl(final EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getBalanceURL();
        } else {
            return new SantanderHomoURL().getBalanceURL();
        }
    }
}
