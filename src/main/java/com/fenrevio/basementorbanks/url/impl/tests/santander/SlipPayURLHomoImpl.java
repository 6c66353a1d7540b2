/*
 * Returns sandbox URLs for bank_slip_payments under a workspace, plus the token URL. {0} fills the
 * segment after workspaces and {1} the payment segment.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.SlipPayURLInterface;

public class SlipPayURLHomoImpl implements SlipPayURLInterface {
    /**
     * Creation needs only {0}, the workspace segment.
     */
    @Override
    public String getCreationUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments";
    }

    /**
     * Confirm and single list share the same item URL with {0} and {1}.
     */
    @Override
    public String getConfirmUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments/{1}";
    }

    @Override
    public String getListAllUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments/";
    }

    @Override
    public String getListUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/bank_slip_payments/{1}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
