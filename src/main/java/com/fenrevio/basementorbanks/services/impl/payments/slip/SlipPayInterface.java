/*
 * Declares the slip-payment operations a bank implementation offers: register a payment, fetch
 * one, list them with paging, and obtain an access token. Each returns a ProcessResult that pairs
 * the input params with the parsed result. The Santander version also uses it to carry validation
 * violations or a failed response in place of a result.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;

public interface SlipPayInterface {

    ProcessResult<SlipPayParams, SlipPay> create(SlipPayParams params) throws BankException;

    ProcessResult<SlipPayListParams, SlipPay> list(SlipPayListParams params) throws BankException;

    ProcessResult<SlipPayListAllParams, SlipPayListAll> listAll(SlipPayListAllParams params) throws BankException;

    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;

}
