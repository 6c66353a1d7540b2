/*
 * Runs a statements request for this bank in four steps: validate the parameters, build the URL,
 * fetch with the token over the inherited connection, then parse the body. Its three collaborators
 * are created once per instance in the constructor and hold no per-request data. Tokens come from
 * the inherited two-argument getToken, called with the authentication URL.
 */
package com.fenrevio.basementorbanks.services.impl.statements.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.statements.StatementsConverter;
import com.fenrevio.basementorbanks.services.impl.statements.StatementsInterface;
import com.fenrevio.basementorbanks.services.impl.statements.StatementsValid;
import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;

public class SantanderStatementImpl extends SantanderBaseConnection implements StatementsInterface {

    private final StatementsConverter converter;
    private final SantanderStatementsURLConvImpl urlConverter;
    private final StatementsValid validator;

    public SantanderStatementImpl() {
        converter = new SantanderStatementConvImpl();
        urlConverter = new SantanderStatementsURLConvImpl();
        validator = new SantanderValidStatementsImpl();
    }

    @Override
    public ProcessResult<StatementParams, Statements> getStatements(StatementParams params) throws BankException {
        Statements ret = null;
        ConstraintViolations contraintValidation = validator.isValid(params);
        // Validation runs first so that no request is sent for bad parameters; in that case the
        // violations are returned with no response. It also ensures a non-null environment type,
        // which getStatementsUrl compares with equals.
        if (contraintValidation.isValid()) {
            String url = urlConverter.getStatementsUrl(params);
            ResponseResult res = exchangeGetData(params.getToken(), url);
            // When the response is not ok, the result still carries the response, with a null
            // Statements value, so the caller reads the failure from it.
            if (res.isOk()) {
                ret = converter.textToStatements(res.getBody(), params.getToken().getBankCredentials().getEnvironmentType());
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
