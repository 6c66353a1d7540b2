/*
 * Checks each params type with a YAVI validator before a call, with one isValid overload per type.
 * An empty ConstraintViolations result means the params passed; otherwise each entry names the
 * failing property.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxValid {

    public ConstraintViolations isValid(VehiclesTaxParams params);

    public ConstraintViolations isValid(VehiclesTaxListParams params);

    public ConstraintViolations isValid(VehiclesTaxListAllParams params);

    public ConstraintViolations isValid(VehiclesTaxDebitsParams params);
}
