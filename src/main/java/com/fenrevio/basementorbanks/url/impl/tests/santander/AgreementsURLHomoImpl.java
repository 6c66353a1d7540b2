/*
 * Returns sandbox URLs for barcode_payments under a workspace, plus the token URL shared with the
 * other classes. In every path {0} fills the segment after workspaces, and {1} fills the item
 * segment after barcode_payments.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.AgreementURLInterface;

public class AgreementsURLHomoImpl implements AgreementURLInterface {
    /**
     * Creation and list-all return the identical collection URL, so anything that tells the two
     * calls apart lies with the caller, not with the string.
     */
    @Override
    public String getCreationUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments";
    }

    /**
     * Confirm and single list share the item URL, which needs both {0} and {1} filled before use.
     */
    @Override
    public String getConfirmUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments/{1}";
    }

    @Override
    public String getListAllUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments";
    }

    @Override
    public String getListUrl() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/barcode_payments/{1}";
    }

    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }
}
