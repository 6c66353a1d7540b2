/*
 * Contract every bank's DDA client fulfils: getSlips queries payment slips using a token and
 * filters, and getToken obtains a token from credentials. Both wrap the input and the outcome in a
 * ProcessResult.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;

public interface DDAInterface {

    ProcessResult<DDAParams, DDA> getSlips(BankToken token, DDAParams params) throws BankException;

    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;
}
