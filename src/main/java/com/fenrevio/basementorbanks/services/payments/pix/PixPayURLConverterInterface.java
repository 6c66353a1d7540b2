/*
 * Declares how bank endpoint URLs are built: one for authentication from credentials, and one each
 * for creating, confirming, fetching and listing pix payments from their params.
 */
package com.fenrevio.basementorbanks.services.payments.pix;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayParams;

/**
 * Gerador de URl para os bancos
 */
public interface PixPayURLConverterInterface {

    String getAuthUrl(BankCredentials credentials);

    String getCreateUrl(PixPayParams params);

    String getConfirmUrl(PixPayParams params);

    String getListUrl(PixPayListParams params);

    String getListAllUrl(PixPayListAllParams params);

}
