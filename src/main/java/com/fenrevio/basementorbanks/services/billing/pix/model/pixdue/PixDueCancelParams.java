package com.fenrevio.basementorbanks.services.billing.pix.model.pixdue;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Classe que representa os parametros do cancelamento pix/ cancelamento pix com vencimento
 */
@Data
public class PixDueCancelParams implements ParamsInterface {

    /**
     * No constructor is declared, so all three fields start null and must be set before use.
     */
    private EnvironmentType environmentType;

    private BankToken token;

    private String pixId;

}
