/*
 * Holds the parameters for cancelling an immediate Pix charge identified by pixId. Lombok @Data
 * supplies accessors, equality, toString and a no-argument constructor.
 */
package com.fenrevio.basementorbanks.services.billing.pix.model.pixnow;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Classe que representa o cancelamento do pix/ pix imediato
 */
@Data
public class PixNowCancelParams implements ParamsInterface {

    private EnvironmentType environmentType;

    private BankToken token;

    private String pixId;

}
