/*
 * Declares the slip-billing operations a bank integration offers: create, update, list one, list
 * all, fetch the PDF, and obtain a token from credentials. Each operation returns a ProcessResult
 * whose type arguments tie the parameters sent to the result parsed. Any failure is reported as a
 * BankException.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;

public interface BankSlipBillingInterface {

    /**
     * Create and update share the same parameter and result types and differ only in the operation
     * requested.
     */
    public ProcessResult<BankSlipParams, BankSlip> create(BankSlipParams params) throws BankException;

    public ProcessResult<BankSlipParams, BankSlip> update(BankSlipParams params) throws BankException;

    /**
     * Listing by BankSlipListParams yields a single BankSlip, while listAll yields a
     * BankSlipListAll.
     */
    public ProcessResult<BankSlipListParams, BankSlip> list(BankSlipListParams params) throws BankException;

    public ProcessResult<BankSlipListAllParams, BankSlipListAll> listAll(BankSlipListAllParams params) throws BankException;

    public ProcessResult<BankSlipFileParams, BankSlipFile> getPDFSlip(BankSlipFileParams params) throws BankException;

    /**
     * This is the only method that returns its value directly rather than wrapped in a
     * ProcessResult.
     */
    public BankToken getToken(BankCredentials credential) throws BankException;

}
