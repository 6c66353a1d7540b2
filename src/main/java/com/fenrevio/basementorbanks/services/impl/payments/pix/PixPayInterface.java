/*
 * Declares the Pix payment operations a bank connection offers. Each returns a ProcessResult that
 * pairs the input parameters with the parsed result or failure. The operations are creating a
 * payment, fetching one payment, listing payments page by page, and obtaining the access token the
 * other calls carry inside their parameters.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;

public interface PixPayInterface {

    ProcessResult<PixPayParams, PixPay> create(PixPayParams vo) throws BankException;

    ProcessResult<PixPayListParams, PixPay> list(PixPayListParams vo) throws BankException;

    ProcessResult<PixPayListAllParams, PixPayListAll> listAll(PixPayListAllParams vo) throws BankException;

    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials vo) throws BankException;

}
