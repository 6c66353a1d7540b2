/*
 * Turns a bank's raw reply body into Statements, given the environment the reply came from;
 * failures surface as BankException.
 */
package com.fenrevio.basementorbanks.services.impl.statements;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;

public interface StatementsConverter {

    Statements textToStatements(String json, EnvironmentType environmentType) throws BankException;

}
