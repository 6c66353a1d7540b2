/*
 * Contract for a DDA service: getSlips takes query parameters and returns them paired with a DDA
 * result, and getToken exchanges bank credentials for a BankToken.
 */
package com.fenrevio.basementorbanks.services.payments.dda;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;

public interface DDAInterface {

    ProcessResult<DDAParams, DDA> getSlips(DDAParams params) throws BankException;

    BankToken getToken(BankCredentials credentials) throws BankException;

}
