/*
 * Contract for three steps: parsing a bank's DDA response text into a DDA, turning DDAParams into
 * request text, and filling defaults into params before a request. Both conversions depend on the
 * environment type and may raise BankException.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;

public interface DDAConverter {

    DDA toObject(String txtRespose, EnvironmentType enviromentType) throws BankException;

    String toText(DDAParams params, EnvironmentType enviromentType) throws BankException;

    void prepare(DDAParams params);

}
