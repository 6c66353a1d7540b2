/*
 * Holds the result of listing receipt payments: a list of payments, each with its payer, payee and
 * main value, with Lombok generating the accessors, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class ReceiptPayListAll implements ResultInterface {

    /**
     * Starts as an empty list, so a result with no payments gives an empty list instead of null
     * unless a setter replaces it.
     */
    private List<Payment> payments = new LinkedList<>();

    @Data
    public static class Payment {
        private String paymentId;
        private String commitmentNumber; //Número de referência do pagamento
        private String categoryType;
        private String channel;
        private LocalDateTime transactionDate;
        private Payer payer;
        private Payee payee;
        private Value values;
    }

    @Data
    public static class Payer {
        private DocumentType documentType;
        private String documentNumber;
    }

    @Data
    public static class Payee {
        private String name;
        private DocumentType documentType;
        private String documentNumber;
    }


    @Data
    public static class Value {
        /**
         * This is a boxed Double, so a missing value stays null.
         */
        private Double mainValue;
    }
}
