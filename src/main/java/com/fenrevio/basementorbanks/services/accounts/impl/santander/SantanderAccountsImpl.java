/*
 * Lists a customer's Santander accounts through the inherited Santander connection. getToken picks
 * the auth URL for the credentials' environment and passes it to the base class. getAccounts
 * checks the token, requires a bank number, and builds the account URL from the same environment's
 * URL set. It then issues a GET with that token and converts the response body into BankAccounts.
 */
package com.fenrevio.basementorbanks.services.accounts.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankValidationException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.accounts.BankAccountsInterface;
import com.fenrevio.basementorbanks.services.accounts.impl.santander.converter.SantanderAccountsConverter;
import com.fenrevio.basementorbanks.services.accounts.model.BankAccounts;
import com.fenrevio.basementorbanks.services.accounts.model.BankAccountsParams;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.url.AccountURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UtilMethods;

public class SantanderAccountsImpl extends BankSantanderBaseConnection implements BankAccountsInterface {

    private final SantanderAccountsConverter converter = new SantanderAccountsConverter();

    @Override
    public BankAccounts getAccounts(final BankAccountsParams bankAccountsParams) throws BankException {

        // The token is checked before any other input, and its credentials are read further down
        // to choose the environment.
        checkAuth(bankAccountsParams.getToken());

        // A bank number without data is rejected before any request is sent, and the exception
        // names the missing field.
        if (!UtilMethods.isWithData(bankAccountsParams.getBankNumber())) {
            throw new BankValidationException("bankNumber");
        }

        AccountURLInterface urlConfig = getUrl(bankAccountsParams.getToken().getBankCredentials().getEnvironmentType());
        // The bank number's code fills the placeholder in the environment's account URL template.
        String url = UtilMethods.formatMessage(urlConfig.getAccountUrl(), bankAccountsParams.getBankNumber().getCode());

        Response res = exchangeGetData(bankAccountsParams.getToken(), url);
        // Only the body is passed on; the status code is not read here.
        return converter.textToAccounts(res.getBody());

    }

    @Override
    public BankToken getToken(final BankCredentials bankCredentials) throws BankException {

        AccountURLInterface urlConfig = getUrl(bankCredentials.getEnvironmentType());
        // Delegates to the inherited two-argument getToken, using the auth URL of the chosen
        // environment.
        return getToken(bankCredentials, urlConfig.getAuthUrl());

    }

    /**
     * PRODUCAO selects the production URLs; every other environment value selects the homologation
     * URLs.
     */
    private AccountURLInterface getUrl(final EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getAccountsURL();
        } else {
            return new SantanderHomoURL().getAccountsURL();
        }
    }

}
