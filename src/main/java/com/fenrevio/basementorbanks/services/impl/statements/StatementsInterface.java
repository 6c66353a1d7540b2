/*
 * Contract for one bank's statement service: getToken obtains a token from credentials, and
 * getStatements uses params that carry that token. Each method returns a ProcessResult pairing its
 * input with the value it produced.
 */
package com.fenrevio.basementorbanks.services.impl.statements;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;

public interface StatementsInterface {

    ProcessResult<StatementParams, Statements> getStatements(StatementParams params) throws BankException;

    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;


}
