/*
 * Declares the translation between Pix payment models and bank JSON text: parsing one payment or a
 * paged payment list from a response body, and writing the create and confirm request bodies, each
 * given the target environment.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;

public interface PixPayConverter {

    PixPay toObjectPixPay(String data, EnvironmentType environmentType) throws BankException;

    PixPayListAll toObjectPixPayListAll(String data, EnvironmentType environmentType) throws BankException;

    String toText(PixPayParams vo, EnvironmentType environmentType) throws BankException;

    String toTextConfirm(PixPayParams vo, EnvironmentType environmentType) throws BankException;

}
