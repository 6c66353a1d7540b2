/*
 * Declares the conversions between agreement objects and message bodies: a response body is parsed
 * into either one agreement or a full listing, and creation or confirmation parameters are
 * serialized into a request body, with failures reported as BankException.
 */
package com.fenrevio.basementorbanks.services.payments.agreement;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;

public interface AgreementConverterInterface {

    AgreementListAll textToAgreementListAll(String unparsedBody) throws BankException;

    Agreement textToAgreement(String unparsedBody) throws BankException;

    String objectToText(AgreementParams obj) throws BankException;

    String objectToText(AgreementConfirmationParams obj) throws BankException;
}
