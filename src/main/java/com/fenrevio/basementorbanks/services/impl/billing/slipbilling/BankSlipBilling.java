/*
 * Sends each bank-slip billing operation to the implementation for the bank type named in the
 * credentials. Every public method resolves a SlipBillingInterface through get and forwards the
 * call. It then returns that implementation's ProcessResult unchanged. Only SANTANDER is mapped;
 * any other type raises BankNotSupportedException before a bank is contacted. getToken turns raw
 * BankCredentials into a BankToken, and the other operations take that token and read its embedded
 * credentials to pick the bank again on each call.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.SantanderSlipBillImpl;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;

public class BankSlipBilling {

    /**
     * The bank is chosen per call from the token's own credentials, so one instance of this class
     * can serve tokens for different banks.
     */
    public ProcessResult<SlipParams, BankSlip> create(BankToken token, SlipParams slip) throws BankException, BankNotSupportedException {
        SlipBillingInterface bank = get(token.getBankCredentials());
        return bank.create(token, slip);
    }

    public ProcessResult<SlipUpdateParams, BankSlip> update(BankToken token, SlipUpdateParams slip) throws BankException, BankNotSupportedException {
        SlipBillingInterface bank = get(token.getBankCredentials());
        return bank.update(token, slip);
    }

    public ProcessResult<SlipListAllParams, BankSlipListAll> listAll(BankToken token, SlipListAllParams slip) throws BankException, BankNotSupportedException {
        SlipBillingInterface bank = get(token.getBankCredentials());
        return bank.listAll(token, slip);
    }

    public ProcessResult<SlipFileParams, BankSlipFile> getPDFSlip(BankToken token, SlipFileParams slip) throws BankException, BankNotSupportedException {
        SlipBillingInterface bank = get(token.getBankCredentials());
        return bank.getPDFSlip(token, slip);
    }

    public ProcessResult<SlipListParams, BankSlip> list(BankToken token, SlipListParams slip) throws BankException, BankNotSupportedException {
        SlipBillingInterface bank = get(token.getBankCredentials());
        return bank.list(token, slip);
    }

    /**
     * This is the only method that takes credentials directly, because no token exists yet. It
     * resolves the bank from them and returns whatever token result the implementation issues.
     */
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials crendentials) throws BankException, BankNotSupportedException {
        SlipBillingInterface bank = get(crendentials);
        return bank.getToken(crendentials);
    }

    /**
     * Builds a new implementation on every call, so this class keeps no state between requests. A
     * null bank type makes the switch throw NullPointerException, not BankNotSupportedException.
     */
    private SlipBillingInterface get(BankCredentials credentials) throws BankNotSupportedException {
        BankType type = credentials.getBankType();
        return switch (type) {
            case SANTANDER -> new SantanderSlipBillImpl();
            // Every type other than SANTANDER ends up here, and the type's toString becomes the
            // exception message.
            default -> throw new BankNotSupportedException(type.toString());
        };
    }
}
