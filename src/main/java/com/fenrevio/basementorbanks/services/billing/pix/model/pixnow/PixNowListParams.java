/*
 * Holds the parameters for querying an immediate Pix charge, with an optional revision. Lombok
 * @Data supplies accessors, equality and a no-argument constructor.
 */
package com.fenrevio.basementorbanks.services.billing.pix.model.pixnow;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Classe que representa a consulta do pix/ pix imediato
 */
@Data
public class PixNowListParams implements ParamsInterface {

    private EnvironmentType environmentType;

    private BankToken token;

    private String pixId;

    /**
     * Boxed Integer, so revision stays null until it is set instead of defaulting to zero.
     */
    private Integer revision;

}
