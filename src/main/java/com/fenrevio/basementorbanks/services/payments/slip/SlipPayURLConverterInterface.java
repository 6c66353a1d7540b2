/*
 * Maps each slip-payment operation's parameters to the endpoint URL it must call. The
 * authentication URL comes from credentials, and the creation, confirmation, single lookup and
 * paged listing URLs come from their request objects.
 */
package com.fenrevio.basementorbanks.services.payments.slip;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.payments.slip.model.SlipPayParams;

public interface SlipPayURLConverterInterface {

    String getAuthUrl(final BankCredentials credentials);

    String getCreateUrl(final SlipPayParams requestData);

    String getConfirmUrl(final SlipPayParams requestData);

    String getListUrl(final SlipPayListParams requestData);

    String getListAllUrl(final SlipPayListAllParams requestData);
}
