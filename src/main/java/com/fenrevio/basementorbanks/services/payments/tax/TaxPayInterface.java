/*
 * Declares the tax payment operations against a bank: creating a payment, listing by parameters,
 * listing everything, and getting a BankToken from credentials. Each operation returns a
 * ProcessResult that pairs its parameter type with its result type.
 */
package com.fenrevio.basementorbanks.services.payments.tax;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayParams;

public interface TaxPayInterface {
    ProcessResult<TaxPayParams, TaxPay> create(TaxPayParams createParams) throws BankException;

    // LIST
    ProcessResult<TaxPayListParams, TaxPay> list(TaxPayListParams listParams) throws BankException;

    /**
     * Unlike list, which yields a single TaxPay, this returns the TaxPayListAll aggregate.
     */
    ProcessResult<TaxPayListAllParams, TaxPayListAll> listAll(TaxPayListAllParams listAllParams) throws BankException;

    // TOKEN
    BankToken getToken(BankCredentials credentials) throws BankException;
}
