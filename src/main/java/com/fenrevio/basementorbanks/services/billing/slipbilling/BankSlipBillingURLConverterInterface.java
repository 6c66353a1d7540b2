/*
 * Declares how each slip-billing operation maps to a request URL, with one method per operation
 * plus one for authentication built from credentials.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;

public interface BankSlipBillingURLConverterInterface {

    /**
     * Create and update take the same parameter type but build separate URLs.
     */
    public String getCreate(BankSlipParams params);

    public String getUpdate(BankSlipParams params);

    public String getList(BankSlipListParams params);

    public String getListAll(BankSlipListAllParams params);

    public String getAuth(BankCredentials credentials);

    public String getFile(BankSlipFileParams params);

}
