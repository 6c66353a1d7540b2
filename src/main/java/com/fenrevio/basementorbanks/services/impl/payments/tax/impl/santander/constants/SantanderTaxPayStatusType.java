/*
 * Lists the tax-payment states. Each constant carries a string value identical to its own name,
 * which the Lombok getter exposes as getValue.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum SantanderTaxPayStatusType {
    STARTED("STARTED"),
    PENDING_VALIDATION("PENDING_VALIDATION"),
    READY_TO_PAY("READY_TO_PAY"),
    AUTHORIZED("AUTHORIZED"),
    PENDING_CONFIRMATION("PENDING_CONFIRMATION"),
    PAYED("PAYED"),
    REJECTED("REJECTED");

    private final String value;

}
