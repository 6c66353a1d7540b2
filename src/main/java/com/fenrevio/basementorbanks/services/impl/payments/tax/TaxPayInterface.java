/*
 * Declares the tax payment operations: creating a payment, listing one, listing all, and getting a
 * bank token from credentials. Each returns a ProcessResult typed by its input parameters and its
 * result, and each may throw BankException.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;

public interface TaxPayInterface {

    ProcessResult<TaxPayParams, TaxPay> create(TaxPayParams params) throws BankException;


    /**
     * Typed to yield a single TaxPay, unlike listAll, which yields the TaxPayListAll aggregate.
     */
    ProcessResult<TaxPayListParams, TaxPay> list(TaxPayListParams params) throws BankException;

    ProcessResult<TaxPayListAllParams, TaxPayListAll> listAll(TaxPayListAllParams params) throws BankException;

    /**
     * Turns BankCredentials into a BankToken inside the same ProcessResult wrapper as the payment
     * operations.
     */
    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials params) throws BankException;

}
