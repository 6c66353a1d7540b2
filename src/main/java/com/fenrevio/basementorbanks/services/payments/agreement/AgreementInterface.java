/*
 * Declares the agreement operations a bank implementation offers: create, confirm, list, list all,
 * and obtaining a token. Each operation returns a ProcessResult that pairs the input parameters
 * with the result; in the Santander implementation the result stays null when validation fails,
 * and the violations are returned alongside it. The parameter objects carry the token used for
 * each request.
 */
package com.fenrevio.basementorbanks.services.payments.agreement;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;

public interface AgreementInterface {

    ProcessResult<AgreementParams, Agreement> create(AgreementParams common) throws BankException;

    ProcessResult<AgreementConfirmationParams, Agreement> confirm(AgreementConfirmationParams params) throws BankException;

    ProcessResult<AgreementListParams, Agreement> list(AgreementListParams params) throws BankException;

    ProcessResult<AgreementListAllParams, AgreementListAll> listAll(AgreementListAllParams params) throws BankException;
    
    /**
     * Produces the BankToken used for authenticated calls; in the Santander implementation it is
     * fetched from the URL that getAuthUrl builds from the credentials.
     */
    BankToken getToken(BankCredentials credentials) throws BankException;

}
