package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

/**
 * The receipt file requests of one payment, in the order the bank sends them.
 */
@Data
public class ReceiptPayRequestListAll implements ResultInterface {

    private List<Request> requests;

    @Data
    public static class Request {
        private String requestId;
        private String mimeType;
        private String fileLocation;
        private String statusCode;
        private LocalDateTime creationDateTime;
        private LocalDateTime expirationDate;
    }
}
