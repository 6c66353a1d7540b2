/*
 * Returns production URL templates for vehicle tax payments under workspace {0}, and the shared
 * token endpoint. Creation and list-all share the payment collection template. Confirmation and
 * single lookup share the item template, with the payment as {1}.
 */
package com.fenrevio.basementorbanks.url.impl.prod.santander;

import com.fenrevio.basementorbanks.url.VehiclesTaxPayURLInterface;

public class VehiclesTaxPayURLProdImpl implements VehiclesTaxPayURLInterface {

    @Override
    public String getAuthUrl() {
        return "https://trust-open.api.santander.com.br/auth/oauth/v2/token";
    }

    @Override
    public String getCreationVehiclesTax() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments";
    }

    @Override
    public String getConfirmVehiclesTax() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments/{1}";
    }

    @Override
    public String getVehiclesTaxListAll() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments";
    }

    @Override
    public String getVehiclesTaxList() {
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/vehicle_taxes_payments/{1}";
    }

    @Override
    public String getVehiclesTaxDebits() {
        // Uses a separate available_vehicle_taxes collection rather than the payments one. It is
        // still scoped by workspace {0} and takes no second placeholder.
        return "https://trust-open.api.santander.com.br/management_payments_partners/v1/workspaces/{0}/available_vehicle_taxes";
    }
}
