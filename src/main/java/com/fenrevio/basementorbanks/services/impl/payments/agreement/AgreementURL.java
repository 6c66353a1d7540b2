/*
 * Declares how the endpoint address for each agreement operation is built. There is one method per
 * operation; each takes that operation's parameters, or the credentials for authentication, and
 * returns the full URL string the connector then calls.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;

public interface AgreementURL {

    String getAuthUrl(BankCredentials credentials);

    String getCreateUrl(AgreementParams params);

    String getConfirmUrl(AgreementConfirmationParams params);

    String getListUrl(AgreementListParams params);

    String getListAllUrl(AgreementListAllParams params);

}
