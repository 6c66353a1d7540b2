/*
 * Santander slip payment states. Each constant's value string equals its name and is read through
 * the Lombok getter getValue.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.impl.santander.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum SantanderSlipPayStatusType {
    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    AUTHORIZED("AUTHORIZED"),
    REJECTED("REJECTED");

    private final String value;
}
