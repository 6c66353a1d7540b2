/*
 * Holds only a dict key and, unlike the workspace params, no token.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class WebhookPixCancelParam implements ParamsInterface {
    private String dictKey;
}
