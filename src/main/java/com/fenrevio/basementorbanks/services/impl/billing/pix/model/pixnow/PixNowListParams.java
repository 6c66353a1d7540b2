/*
 * Carries an environment type, a pix identifier and a revision as ParamsInterface input, with
 * Lombok-generated accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class PixNowListParams implements ParamsInterface {

    private EnvironmentType environmentType;
    private String pixId;
    /**
     * Boxed Integer, so an unset revision reads as null.
     */
    private Integer revision;
}
