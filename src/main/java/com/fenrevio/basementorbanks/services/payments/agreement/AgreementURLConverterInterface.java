/*
 * Declares how the endpoint URL for each agreement operation is built from its parameter object,
 * and how the authentication URL is built from credentials; the Santander service requests a URL
 * here before every exchange.
 */
package com.fenrevio.basementorbanks.services.payments.agreement;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;

public interface AgreementURLConverterInterface {

    String getAuthUrl(BankCredentials credentials);

    String getCreateUrl(AgreementParams params);

    String getConfirmUrl(AgreementConfirmationParams params);
    
    String getListUrl(AgreementListParams params);
    
    String getListAllUrl(AgreementListAllParams params);
}
