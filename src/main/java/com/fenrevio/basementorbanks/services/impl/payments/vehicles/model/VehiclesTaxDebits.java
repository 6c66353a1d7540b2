/*
 * Result model for a vehicle tax debit lookup. It holds a page descriptor plus a list of nested
 * Tax entries, each describing one debit. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for both the outer and the nested class.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.model;

import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxQuotaType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxType;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class VehiclesTaxDebits implements ResultInterface {

    private Pageable pageable;
    private List<Tax> taxes;

    /**
     * Static nested, so Tax entries can be created without an outer VehiclesTaxDebits instance.
     */
    @Data
    public static class Tax {
        private String renavam;
        private VehiclesTaxType taxType;
        private Integer exerciseYear;
        private StateAbbreviationType stateAbbreviation;
        private String licensePlate;
        private LocalDate dueDate;
        private Double value;
        private VehiclesTaxQuotaType quotaType;
        private String ownerName;
    }
}
