/*
 * Input of agreement calls: only the token is set by the constructor; workspace and agreement ids,
 * code, tags and payment date stay null until set.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class AgreementParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;
    private String agreementId;
    private String code;
    private List<String> tags;
    private LocalDate paymentDate;

    public AgreementParams(BankToken token) {
        this.token = token;
    }
}
