/*
 * Fetches a customer's Santander accounts. The params are validated, the account URL is built, an
 * authenticated GET is sent through the inherited exchangeGetData, and an OK body is converted to
 * Accounts. Token requests reuse the inherited getToken with the auth URL for the credentials'
 * environment. The converter, URL builder and validator are created once per instance.
 */
package com.fenrevio.basementorbanks.services.impl.accounts.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.accounts.AccountsConverter;
import com.fenrevio.basementorbanks.services.impl.accounts.AccountsInterface;
import com.fenrevio.basementorbanks.services.impl.accounts.AccountsValid;
import com.fenrevio.basementorbanks.services.impl.accounts.model.Accounts;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;

public class SantanderAccountsImpl extends SantanderBaseConnection implements AccountsInterface {

    private final AccountsConverter converter = new SantanderAccountsConverter();
    private final AccountsURLConverterImpl urlConverter = new AccountsURLConverterImpl();
    private final AccountsValid validator = new SantanderValidAccountsImpl();

    @Override
    public ProcessResult<AccountsParams, Accounts> getAccounts(AccountsParams params) throws BankException {

        // Validation comes first because building the URL follows token, credentials and
        // environment type. Invalid params return their violations without any request being sent.
        ConstraintViolations contraintValidation = validator.isValid(params);
        if (contraintValidation.isValid()) {
            String url = urlConverter.getAccountsUrl(params);

            Accounts ret = null;
            ResponseResult res = exchangeGetData(params.getToken(), url);
            // On a non-OK response ret stays null, and the caller gets the raw ResponseResult
            // alongside it to inspect the failure.
            if (res.isOk()) {
                ret = converter.textToAccounts(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            }

            return new ProcessResult<>(params, ret, res);
        }

        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        String url = urlConverter.getAuthUrl(credentials);
        return getToken(credentials, url);
    }

}
