/*
 * Parameters for looking up agreement payments by payment id and tax pay type, where the token
 * comes from the constructor and the other fields are set through Lombok setters after creation.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants.TaxPayType;

import lombok.Data;

@Data
public class AgreementListParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;

    /* ===== Parâmetro referente à busca ===== */
    private String agreementPaymentId;
    private TaxPayType taxType;


    public AgreementListParams(BankToken token) {
        this.token = token;
    }
}
