/*
 * Holds one vehicle tax payment as a mutable Lombok data object: identification fields such as
 * plate, state and exercise year, processing fields such as status and rejection details, and
 * nested value types for quotas, owner, debit account and the resulting transaction.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxQuotaType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

@Data
public class VehiclesTax implements ResultInterface {

    private BankToken token;
    private String workspaceId;
    private String vehiclesTaxId;
    private String status;
    private String rejectReason;
    private String rejectCode;
    private List<String> tags;

    private String licensePlate;
    private VehiclesTaxQuotaType quotaType;
    private StateAbbreviationType stateType;
    private String renavam;
    private VehiclesTaxType taxType;
    private Integer exerciseYear;
    private LocalDate paymentDate;

    private List<Quota> quotas;
    private Transaction transaction;
    private Account debitAccount;
    private Owner owner;
    private Double paymentValue;

    @Data
    public static class Owner {

        private String name;
        private DocumentType documentType;
        private String documentNumber;

    }

    @Data
    public static class Quota {

        private LocalDate dueDate;
        private Double value;
        /**
         * Boxed Boolean, so a quota may be true, false or unset null; unboxing it directly throws
         * on null.
         */
        private Boolean payed;
        /**
         * Kept per quota, separate from the outer quotaType field.
         */
        private VehiclesTaxQuotaType quotaType;

    }

    @Data
    public static class Account {

        private String branch;
        private String number;

    }

    @Data
    public static class Transaction {

        private String transactionCode;
        private LocalDateTime transactionDate;
        private Double value;

    }

}
