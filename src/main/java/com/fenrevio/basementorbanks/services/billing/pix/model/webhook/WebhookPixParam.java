/*
 * Holds the input for a PIX webhook request: the bank token plus the callback URL and the key.
 */
package com.fenrevio.basementorbanks.services.billing.pix.model.webhook;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class WebhookPixParam implements ParamsInterface {
    private BankToken token;
    private String webHookUrl;
    private String dictKey;

    public WebhookPixParam(BankToken token) {
        this.token = token;
    }
}
