/*
 * Sort orders for a query, each holding a string, exposed through a Lombok getter, that prefixes a
 * field name with + or -.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.impl.santander.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum SantanderDDAOrderType {

    DATA_CRESCENTE("+date"),
    DATA_DECRESCENTE("-date"),
    STATUS_CRESCENTE("+status"),
    STATUS_DECRESCENTE("-status");

    private final String value;

}
