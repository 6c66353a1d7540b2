/*
 * Declares how the endpoint address for each Pix operation is derived from its parameters,
 * including the authentication address built from bank credentials.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;

public interface PixPayURL {

    String getAuthUrl(BankCredentials vo);

    String getCreateUrl(PixPayParams vo);

    String getConfirmUrl(PixPayParams vo);

    String getListUrl(PixPayListParams vo);

    String getListAllUrl(PixPayListAllParams vo);

}
