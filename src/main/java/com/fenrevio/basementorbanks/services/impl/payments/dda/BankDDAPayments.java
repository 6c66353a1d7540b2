/*
 * Routes DDA slip queries and token requests to a bank-specific DDAInterface, chosen by the bank
 * type in the credentials. Each public call builds a fresh implementation through get and
 * delegates to it, so nothing is kept between calls. getSlips reads the bank type from the token's
 * credentials, so the token must carry them.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.dda.impl.santander.SantanderDDAImpl;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;

public class BankDDAPayments {

    public ProcessResult<DDAParams, DDA> getSlips(BankToken token, DDAParams params) throws BankException, BankNotSupportedException {
        DDAInterface found = get(token.getBankCredentials());
        return found.getSlips(token, params);
    }

    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        DDAInterface found = get(crendentials);
        return found.getToken(crendentials);
    }

    /**
     * Only SANTANDER maps to an implementation. Any other bank type raises
     * BankNotSupportedException carrying the type's name. A null type makes the enum switch throw
     * NullPointerException before default is reached.
     */
    private DDAInterface get(BankCredentials credentials) throws BankNotSupportedException {
        BankType type = credentials.getBankType();
        switch (type) {
            case SANTANDER:
                return new SantanderDDAImpl();
            default:
                throw new BankNotSupportedException(type.toString());
        }
    }
}
