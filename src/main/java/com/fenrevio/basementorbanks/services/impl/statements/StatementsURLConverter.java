/*
 * Builds one bank's endpoint addresses: the authentication URL from credentials and the statements
 * URL from statement parameters.
 */
package com.fenrevio.basementorbanks.services.impl.statements;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;

public interface StatementsURLConverter {

    String getAuthUrl(BankCredentials bankCredentials);

    String getStatementsUrl(StatementParams params);

}
