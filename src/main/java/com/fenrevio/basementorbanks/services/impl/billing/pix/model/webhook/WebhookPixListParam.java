/*
 * Holds only a dict key; like the other webhook params, no token.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WebhookPixListParam implements ParamsInterface {
    private String dictKey;
}
