/*
 * Builds the request URL for each tax payment step. Authentication takes credentials, create and
 * confirm both take the same payment parameters, and each listing variant takes its own parameter
 * type.
 */
package com.fenrevio.basementorbanks.services.payments.tax;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayParams;

public interface TaxPayURLConverterInterface {
    String getAuthUrl(BankCredentials credentials);

    String getCreateUrl(TaxPayParams createParams);

    String getConfirmUrl(TaxPayParams taxPayParams);

    String getListUrl(TaxPayListParams listParams);

    String getListAllUrl(TaxPayListAllParams listAllParams);
}
