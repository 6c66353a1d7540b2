/*
 * Declares the JSON conversion contract for agreement payments. Two methods parse a response body
 * into a single agreement or a paged list of agreements. Two overloads turn creation or
 * confirmation parameters into a request body. Every method receives the environment type and may
 * throw BankException.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;

public interface AgreementConverter {

    AgreementListAll textToAgreementListAll(String json, EnvironmentType environmentType) throws BankException;

    Agreement textToAgreement(String data, EnvironmentType environmentType) throws BankException;

    /**
     * The two objectToText overloads differ only in parameter type, so the compile-time type of
     * the argument decides whether a creation or a confirmation body is built.
     */
    String objectToText(AgreementParams params, EnvironmentType environmentType) throws BankException;

    String objectToText(AgreementConfirmationParams params, EnvironmentType environmentType) throws BankException;

}
