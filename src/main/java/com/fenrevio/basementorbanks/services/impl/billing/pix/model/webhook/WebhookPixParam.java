/*
 * Input parameters that pair a callback URL with a key. Lombok @Data generates the accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WebhookPixParam implements ParamsInterface {
    private String webHookUrl;
    private String dictKey;
}
