/*
 * Result model for listing vehicle tax payments: a page descriptor and the VehiclesTax entries on
 * that page.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class VehiclesTaxListAll implements ResultInterface {

    private Pageable pageable;
    private List<VehiclesTax> taxes;

}
