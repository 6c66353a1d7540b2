/*
 * Declares the agreement payment operations a bank connector provides: create, confirm, look up
 * one agreement, list agreements page by page, and obtain a bank token. Each returns a
 * ProcessResult that pairs the input parameters with the parsed result, so callers get back both
 * what they sent and what came back. The parameter objects carry a BankToken, the same type
 * getToken yields.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;

public interface AgreementInterface {

    ProcessResult<AgreementParams, Agreement> create(AgreementParams params) throws BankException;

    ProcessResult<AgreementConfirmationParams, Agreement> confirm(AgreementConfirmationParams param) throws BankException;

    ProcessResult<AgreementListParams, Agreement> list(AgreementListParams param) throws BankException;

    ProcessResult<AgreementListAllParams, AgreementListAll> listAll(AgreementListAllParams param) throws BankException;

    ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;

}
