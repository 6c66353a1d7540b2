/*
 * Holds the two transaction references, a document string and a return amount as ParamsInterface
 * input, with Lombok-generated accessors.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn;

import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import lombok.Data;

@Data
public class PixReturnParams implements ParamsInterface {

    private String endToEndTransaction;
    private String returnTransactionId;
    private String document;
    /**
     * Boxed Double, so it is null until set.
     */
    private Double returnValue;
}
