/*
 * Chooses a bank-specific statements implementation from the bank type in the caller's credentials
 * and forwards the request to it. Both public methods share the private lookup. The lookup builds
 * a fresh implementation on every call, so nothing is kept between requests.
 */
package com.fenrevio.basementorbanks.services.impl.statements;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.statements.impl.santander.SantanderStatementImpl;
import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;

public class BankStatements {

    public ProcessResult<StatementParams, Statements> getStatements(StatementParams params) throws BankException, BankNotSupportedException {
        // The credentials are read through the token, so params must already carry a token with
        // credentials before a bank can be chosen.
        StatementsInterface found = get(params.getToken().getBankCredentials());
        return found.getStatements(params);
    }

    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        StatementsInterface found = get(crendentials);
        return found.getToken(crendentials);
    }

    private StatementsInterface get(BankCredentials credentials) throws BankNotSupportedException {
        BankType type = credentials.getBankType();
        // A null bank type fails in the switch itself with NullPointerException, so the default
        // branch never reports it as unsupported.
        switch (type) {
            case SANTANDER: {
                return new SantanderStatementImpl();
            }
            default:
                throw new BankNotSupportedException(type.toString());
        }
    }

}
