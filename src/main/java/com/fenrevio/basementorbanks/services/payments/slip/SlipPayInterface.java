/*
 * Defines the operations a slip-payment client offers: create, fetch one and fetch a page of slip
 * payments, plus getting a token from credentials. Each operation takes a parameter object and
 * returns a ProcessResult that pairs the request with the parsed result. Bank and transport
 * failures are reported as BankException.
 */
package com.fenrevio.basementorbanks.services.payments.slip;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayParams;

public interface SlipPayInterface {

    ProcessResult<SlipPayParams, SlipPay> create(final SlipPayParams request) throws BankException;

    ProcessResult<SlipPayListParams, SlipPay> list(final SlipPayListParams request) throws BankException;

    ProcessResult<SlipPayListAllParams, SlipPayListAll> listAll(final SlipPayListAllParams request) throws BankException;

    BankToken getToken(final BankCredentials bankCredentials) throws BankException;
}
