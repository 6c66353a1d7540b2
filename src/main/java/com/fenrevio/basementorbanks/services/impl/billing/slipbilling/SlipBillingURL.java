/*
 * Contract for building the endpoint URL string for each slip-billing operation, with one method
 * per parameter type. Every operation that follows authentication takes the BankToken together
 * with its parameters. getAuth builds its URL from BankCredentials alone, because no token exists
 * at that point.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;

public interface SlipBillingURL {
    String getCreate(BankToken token, SlipParams path);
    String getUpdate(BankToken token, SlipUpdateParams path);
    String getList(BankToken token, SlipListParams path);
    String getListAll(BankToken token, SlipListAllParams path);
    String getAuth(BankCredentials credentials);
    String getFile(BankToken token, SlipFileParams path);
}
