/*
 * Carries an environment type and a pix identifier as ParamsInterface input; Lombok @Data supplies
 * getters, setters, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class PixNowCancelParams implements ParamsInterface {

    private EnvironmentType environmentType;
    private String pixId;
}
