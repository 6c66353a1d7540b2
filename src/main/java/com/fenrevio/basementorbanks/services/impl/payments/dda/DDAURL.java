/*
 * Builds the two endpoints a DDA client calls: the slip query URL from a token and filters, and
 * the authentication URL from credentials.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;

public interface DDAURL {

    String getDDAUrl(BankToken token, DDAParams params);

    String getAuthUrl(BankCredentials credentials);
}
