/*
 * Builds the endpoint URL for each vehicle tax request from its params, one method per call. The
 * authentication URL is derived from the bank credentials instead.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxURLConverterInterface {

    String getAuthUrl(BankCredentials bankCredentials);

    String getCreateUrl(VehiclesTaxParams params);

    String getDebitsUrl(VehiclesTaxDebitsParams params);

    /**
     * Takes the same VehiclesTaxParams as getCreateUrl, so the follow-up confirmation targets a
     * URL built from the params of the create call.
     */
    String getConfirmUrl(VehiclesTaxParams params);

    String getListUrl(VehiclesTaxListParams params);

    String getListAllUrl(VehiclesTaxListAllParams params);

}
