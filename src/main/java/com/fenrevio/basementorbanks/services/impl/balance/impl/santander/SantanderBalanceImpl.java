/*
 * Fetches a Santander account balance. The params are validated first; only when they pass is the
 * balance URL built for the environment of the token's credentials, the GET sent through the
 * inherited connection, and the body parsed into a Balance. The converter, URL builder and
 * validator are created once per instance and kept as fields.
 */
package com.fenrevio.basementorbanks.services.impl.balance.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.balance.BalanceConverter;
import com.fenrevio.basementorbanks.services.impl.balance.BalanceInterface;
import com.fenrevio.basementorbanks.services.impl.balance.BalanceURL;
import com.fenrevio.basementorbanks.services.impl.balance.BalanceValid;
import com.fenrevio.basementorbanks.services.impl.balance.model.Balance;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;

public class SantanderBalanceImpl extends SantanderBaseConnection implements BalanceInterface {
    private final BalanceConverter converter = new SantanderBalanceConverter();
    private final BalanceURL urlConverter = new SantanderBalanceURLConverterImpl();
    private final BalanceValid validator = new SantanderBalanceValidImpl();

    @Override
    public ProcessResult<BalanceParams, Balance> getBalance(BalanceParams params) throws BankException {
        Balance ret = null;
        // The violations are kept so that a rejected request returns them to the caller without
        // throwing.
        ConstraintViolations contraintValidation = validator.isValid(params);
        // This check must come before the URL is built, because the URL lookup reads the
        // environment type through the token and its credentials. The validator checks the token,
        // the environment type, and the branch and account numbers.
        if (contraintValidation.isValid()) {
            var url = urlConverter.getBalanceUrl(params);
            var res = exchangeGetData(params.getToken(), url);
            ret = converter.textToBalance(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
            // The result carries the original params, the parsed balance and the raw response, so
            // callers can inspect the HTTP exchange too.
            return new ProcessResult<>(params, ret, res);
        }
        // When validation fails, no HTTP request is made and the result holds only the params and
        // the violations.
        return new ProcessResult<>(params, contraintValidation);
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(final BankCredentials credentials) throws BankException {
        // The auth URL depends on the credentials' environment, and the token request itself is
        // handed to the inherited two-argument getToken.
        var url = urlConverter.getAuthUrl(credentials);
        return getToken(credentials, url);
    }
}
