/*
 * Declares the pix payment service: create a payment, look up one payment, list payments and fetch
 * an access token. Each operation except the token fetch takes a params object and returns a
 * ProcessResult that pairs those params with the parsed result and the validation outcome.
 */
package com.fenrevio.basementorbanks.services.payments.pix;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayParams;

/**
 * Serviço de pagamento via pix.
 */
public interface PixPayInterface {

    public ProcessResult<PixPayParams, PixPay> create(PixPayParams params) throws BankException;

    public ProcessResult<PixPayListParams, PixPay> list(PixPayListParams params) throws BankException;

    public ProcessResult<PixPayListAllParams, PixPayListAll> listAll(PixPayListAllParams params) throws BankException;

    /**
     * Supplies the token that the params objects of the other operations must carry.
     */
    public BankToken getToken(BankCredentials credentials) throws BankException;

}
