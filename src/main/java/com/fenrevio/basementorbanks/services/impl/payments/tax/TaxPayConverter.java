/*
 * Declares the text conversions for tax payments. It parses text into a single TaxPay or a
 * TaxPayListAll, and renders TaxPayParams into text for both the create and the confirm steps.
 * Each method takes an EnvironmentType and may throw BankException.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;

public interface TaxPayConverter {

    TaxPayListAll textToTaxPayListAll(String text, EnvironmentType environmentType) throws BankException;

    TaxPay textToTaxPay(String text, EnvironmentType environmentType) throws BankException;

    String objectToText(TaxPayParams taxPayParams, EnvironmentType environmentType) throws BankException;

    String objectToTextConfirm(TaxPayParams taxPayParams, EnvironmentType environmentType) throws BankException;

}
