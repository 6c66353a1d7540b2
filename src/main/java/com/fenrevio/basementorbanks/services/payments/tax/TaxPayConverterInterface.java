/*
 * Converts between bank text and tax payment objects: it parses text into one payment or a full
 * listing, and renders payment parameters as text for the create and confirm steps.
 */
package com.fenrevio.basementorbanks.services.payments.tax;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayParams;

public interface TaxPayConverterInterface {
    TaxPayListAll textToTaxPayListAll(String text) throws BankException;

    TaxPay textToTaxPay(String text) throws BankException;

    String objectToText(TaxPayParams taxPayCreateParams) throws BankException;

    String objectToTextConfirm(TaxPayParams taxPayParams) throws BankException;

}
