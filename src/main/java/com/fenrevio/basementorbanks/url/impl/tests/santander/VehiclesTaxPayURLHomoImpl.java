/*
 * Returns sandbox URLs for vehicle_taxes_payments under a workspace, a URL for
 * available_vehicle_taxes, and the token URL. {0} always fills the segment after workspaces, and
 * only the item URLs take {1}.
 */
package com.fenrevio.basementorbanks.url.impl.tests.santander;

import com.fenrevio.basementorbanks.url.VehiclesTaxPayURLInterface;

public class VehiclesTaxPayURLHomoImpl implements VehiclesTaxPayURLInterface {
    @Override
    public String getAuthUrl() {
        return "https://trust-sandbox.api.santander.com.br/auth/oauth/v2/token";
    }

    /**
     * Creation and list-all return the same collection URL with only {0} to fill.
     */
    @Override
    public String getCreationVehiclesTax() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments";
    }

    /**
     * Confirm and single list share the item URL, needing both {0} and {1}.
     */
    @Override
    public String getConfirmVehiclesTax() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments/{1}";
    }

    @Override
    public String getVehiclesTaxListAll() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments";
    }

    @Override
    public String getVehiclesTaxList() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments/{1}";
    }

    /**
     * Debits use a separate collection, available_vehicle_taxes, and still need only {0}.
     */
    @Override
    public String getVehiclesTaxDebits() {
        return "https://trust-sandbox.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/available_vehicle_taxes";
    }
}
