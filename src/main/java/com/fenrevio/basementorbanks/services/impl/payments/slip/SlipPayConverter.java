/*
 * Declares the conversions between slip-payment model objects and text. It parses a single payment
 * or a paged listing from a response body, and writes the registration and confirmation request
 * bodies. Each method is given the target environment and reports failures as BankException.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;

public interface SlipPayConverter {

    SlipPayListAll textToBankSlipListAllPay(String body, EnvironmentType environmentType) throws BankException;

    SlipPay textToBankSlipPay(String body, EnvironmentType environmentType) throws BankException;

    String objectToText(SlipPayParams vo, EnvironmentType environmentType) throws BankException;

    String objectToTextConfirmation(SlipPayParams vo, EnvironmentType environmentType) throws BankException;

}
