/*
 * Declares the JSON conversions a slip-payment client needs: parsing one slip payment or a paged
 * list from a response body, and building the request bodies for creating and for confirming a
 * payment.
 */
package com.fenrevio.basementorbanks.services.payments.slip;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayParams;

public interface SlipPayConverterInterface {

    SlipPayListAll textToBankSlipListAllPay(final String body) throws BankException;

    SlipPay textToBankSlipPay(final String body) throws BankException;

    String objectToText(final SlipPayParams vo) throws BankException;

    String objectToTextConfirmation(final SlipPayParams vo) throws BankException;

}
