/*
 * Contract for turning a DDA response body into a DDA object and DDA parameters into text, each
 * failing with BankException.
 */
package com.fenrevio.basementorbanks.services.payments.dda;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;

public interface DDAConverterInterface {

    DDA toObject(String body) throws BankException;

    String toText(DDAParams params) throws BankException;

}
