/*
 * Builds the endpoint address for each call from its params: authentication from the credentials,
 * and create, confirm, list, list-all and debits from their own params types. Create and confirm
 * both take VehiclesTaxParams but are separate methods, so each step has its own address.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles;

import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxURL {

    public String getAuthUrl(BankCredentials credentials);

    public String getCreateUrl(VehiclesTaxParams params);

    public String getDebitsUrl(VehiclesTaxDebitsParams params);

    public String getConfirmUrl(VehiclesTaxParams params);

    public String getListUrl(VehiclesTaxListParams params);

    public String getListAllUrl(VehiclesTaxListAllParams params);
}
