/*
 * Holds the identifiers, value, status text, description and dates of a pix return as a
 * ResultInterface, with Lombok-generated accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDate;

import lombok.Data;

@Data
public class PixReturn implements ResultInterface {

    private String transactionPixId;
    private String returnId;
    private String returnTransactionId;

    private Double value;
    private String statusType;
    private String description;
    /**
     * These dates hold no time of day or zone.
     */
    private LocalDate creationDate;
    private LocalDate endDate;
    private LocalDate returnPayDate;
}
