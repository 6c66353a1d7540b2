/*
 * Contract for building the DDA query URL from parameters and the authentication URL from
 * credentials.
 */
package com.fenrevio.basementorbanks.services.payments.dda;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;

public interface DDAURLConverterInterface {

    String getDDAUrl(DDAParams params);

    String getAuthUrl(BankCredentials credentials);

}
