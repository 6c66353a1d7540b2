/*
 * Declares how endpoint URLs are built for tax payments: authentication from credentials, creation
 * and confirmation from TaxPayParams, and listing from each list parameter type.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;

public interface TaxPayURL {

    String getAuthUrl(BankCredentials credentials);

    String getCreateUrl(TaxPayParams params);
    String getConfirmUrl(TaxPayParams params);

    String getListUrl(TaxPayListParams params);

    String getListAllUrl(TaxPayListAllParams params);

}
