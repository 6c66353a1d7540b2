/*
 * Holds the parameters for querying a Pix charge with a due date. Lombok @Data supplies getters,
 * setters, equals, hashCode, toString and a no-argument constructor.
 */
package com.fenrevio.basementorbanks.services.billing.pix.model.pixdue;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

/**
 * Classe que representa a listagem pix/ listagem pix com vencimento
 */
@Data
public class PixDueListParams implements ParamsInterface {

    private EnvironmentType environmentType;

    private BankToken token;

    private String pixId;

    /**
     * Boxed Integer, so an unset revision stays null instead of zero.
     */
    private Integer revision;

}
