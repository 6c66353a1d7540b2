/*
 * Contract for a bank statement provider: getToken turns credentials into a BankToken, which
 * callers place in BankStatementParams before calling getStatements, and both methods report
 * failures as BankException.
 */
package com.fenrevio.basementorbanks.services.statements;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.statements.model.BankStatementParams;
import com.fenrevio.basementorbanks.services.statements.model.BankStatements;

public interface BankStatementsInterface {

    BankStatements getStatements(BankStatementParams params) throws BankException;

    BankToken getToken(BankCredentials credentials) throws BankException;
}
