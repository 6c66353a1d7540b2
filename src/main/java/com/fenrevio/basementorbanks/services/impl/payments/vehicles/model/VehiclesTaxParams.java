/*
 * Mutable parameter holder for a vehicle tax payment request, carrying the bank token,
 * identifiers, tax period and quota details, the owner and a debit account. Lombok generates
 * getters, setters, toString, equals and hashCode. Owner and Account are nested value types that
 * the outer object holds as fields.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxQuotaType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxType;

import java.time.LocalDate;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's generated equals and hashCode cover every field, token included, and compare Owner and
 * Account by their own generated equality.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class VehiclesTaxParams implements ParamsInterface {

    private BankToken token;

    private String workspaceId;

    private String vehiclesTaxId;

    private String renavam;

    private VehiclesTaxType taxType;

    private Integer exerciseYear;

    private StateAbbreviationType stateType;

    private VehiclesTaxQuotaType quotaType;

    private LocalDate paymentDate;

    private Owner owner;

    private List<String> tags;

    private String statusType;

    private Account debitAccount;

    /**
     * Owner has a no-arg constructor, so its fields start null and are filled through setters.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    @NoArgsConstructor
    public static class Owner {

        private String name;

        private DocumentType documentType;

        private String documentNumber;

    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    @NoArgsConstructor
    public static class Account {
        private String branch;

        private String number;

    }

    /**
     * Because this constructor is declared, Java adds no default one, so every instance needs a
     * token; all other fields stay null until set.
     */
    public VehiclesTaxParams(BankToken token) {
        this.token = token;
    }
}
