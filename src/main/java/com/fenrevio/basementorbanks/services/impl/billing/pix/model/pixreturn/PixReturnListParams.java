/*
 * Holds an end-to-end transaction reference and a return transaction id as ParamsInterface input,
 * with Lombok-generated accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class PixReturnListParams implements ParamsInterface {

    private String endToEndTransaction;
    private String returnTransactionId;
}
