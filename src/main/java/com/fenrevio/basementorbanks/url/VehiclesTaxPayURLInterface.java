/*
 * Declares endpoint strings to create, confirm and list vehicle tax payments, query debits, and
 * authenticate.
 */
package com.fenrevio.basementorbanks.url;

public interface VehiclesTaxPayURLInterface {

    String getAuthUrl();
    String getCreationVehiclesTax();
    String getConfirmVehiclesTax();
    String getVehiclesTaxListAll();
    String getVehiclesTaxList();
    String getVehiclesTaxDebits();

}
