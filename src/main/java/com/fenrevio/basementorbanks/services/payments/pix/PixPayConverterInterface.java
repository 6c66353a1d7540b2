/*
 * Declares the conversion between bank JSON text and the pix payment models. Two readers parse a
 * response body into one payment or a paged list, and two writers build the create and confirm
 * request bodies.
 */
package com.fenrevio.basementorbanks.services.payments.pix;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayParams;

/**
 * Transformador de Json para o objeto desejado.
 */
public interface PixPayConverterInterface {

    PixPay toObjectPixPay(String object) throws BankException;

    PixPayListAll toObjectPixPayListAll(String object) throws BankException;

    String toText(PixPayParams object) throws BankException;

    String toTextConfirm(PixPayParams object) throws BankException;

}
