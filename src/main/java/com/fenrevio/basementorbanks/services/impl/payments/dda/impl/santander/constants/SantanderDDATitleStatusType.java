/*
 * Title status filters, each holding a string identical to its constant name, read through the
 * Lombok-generated getValue().
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.impl.santander.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum SantanderDDATitleStatusType {

    ALL("ALL"),
    OPEN_TO_EXPIRE("OPEN_TO_EXPIRE"),
    OPEN_EXPIRED("OPEN_EXPIRED"),
    SCHEDULED("SCHEDULED"),
    PAID("PAID"),
    ISSUED("ISSUED");

    private final String value;

}
