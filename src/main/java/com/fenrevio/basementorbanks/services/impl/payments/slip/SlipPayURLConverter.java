/*
 * Declares how each slip-payment endpoint URL is derived: from credentials for authentication, and
 * from the operation's params otherwise. Registration and confirmation take the same params type.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;

public interface SlipPayURLConverter {

    String getAuthUrl(BankCredentials credentials);

    String getCreateUrl(SlipPayParams params);

    String getConfirmUrl(SlipPayParams params);

    String getListUrl(SlipPayListParams params);

    String getListAllUrl(SlipPayListAllParams params);

}
