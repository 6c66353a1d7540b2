/*
 * Declares the translation between slip-billing parameter objects and the request text sent to a
 * bank, and between the bank's response text and result objects. The toText methods are overloaded
 * by parameter type. The parsing methods all take a String, so they are told apart by name, one
 * for each result type.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;

public interface BankSlipBillingConverterInterface {

    /**
     * A failure in building request text or in parsing a response is reported as a BankException.
     */
    public String toText(BankSlipParams params) throws BankException;

    public BankSlip toObject(String response) throws BankException;

    public String toText(BankSlipListAllParams params) throws BankException;

    public BankSlipListAll toObjectListAll(String response) throws BankException;

    /**
     * List parameters get their own request text, but no parser here is named for their response.
     */
    public String toText(BankSlipListParams params) throws BankException;

    public String toText(BankSlipFileParams params) throws BankException;

    public BankSlipFile toObjectSlipFile(String response) throws BankException;

}
