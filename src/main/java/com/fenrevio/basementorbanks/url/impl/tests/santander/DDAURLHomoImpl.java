/*
 * Gives the sandbox URL for available_bank_slips under a workspace, plus the token URL.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.DDAURLInterface;

public class DDAURLHomoImpl implements DDAURLInterface {
    @Override
    public String getDdaUrl() {
        // {0} fills the workspace segment; this is the only placeholder.
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/available_bank_slips";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
