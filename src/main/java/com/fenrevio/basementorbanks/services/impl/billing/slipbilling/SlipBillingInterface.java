/*
 * Contract that each bank's slip-billing implementation fulfils; BankSlipBilling selects among
 * these implementations. Every operation returns a ProcessResult typed by its input and output,
 * which pairs the request parameters with the resulting slip, list, file or token. All operations
 * except getToken need a BankToken, and getToken exchanges BankCredentials for one. Failures
 * surface as BankException.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;

public interface SlipBillingInterface {
    ProcessResult<SlipParams, BankSlip> create(BankToken token, SlipParams slip) throws BankException;
    ProcessResult<SlipUpdateParams, BankSlip> update(BankToken token, SlipUpdateParams slip) throws BankException;
    /**
     * list yields a single BankSlip for its parameters, while listAll yields a BankSlipListAll.
     */
    ProcessResult<SlipListParams, BankSlip> list(BankToken token, SlipListParams slip) throws BankException;
    ProcessResult<SlipListAllParams, BankSlipListAll> listAll(BankToken token, SlipListAllParams slip) throws BankException;
    /**
     * Returns the slip file as a BankSlipFile built from the given file parameters.
     */
    ProcessResult<SlipFileParams, BankSlipFile> getPDFSlip(BankToken token, SlipFileParams slip) throws BankException;
    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;
}
