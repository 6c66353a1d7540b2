/*
 * Validates each kind of vehicle tax params with YAVI, with one overload per params type. It
 * returns the ConstraintViolations that callers check through isValid() before any request is
 * built.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxValidInterface {

    ConstraintViolations isValid(VehiclesTaxParams params);

    ConstraintViolations isValid(VehiclesTaxListParams params);

    ConstraintViolations isValid(VehiclesTaxListAllParams params);

    ConstraintViolations isValid(VehiclesTaxDebitsParams params);

}
