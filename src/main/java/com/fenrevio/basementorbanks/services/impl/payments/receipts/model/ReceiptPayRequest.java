package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class ReceiptPayRequest implements ResultInterface {
    private String receiptRequestId;
    private LocalDateTime receiptRequestDate; //Data de solicitação do Receipt
    private String mimeType; //tipo de arquivo
    private String location;
    private String statusCode;
    private LocalDateTime receiptExpirationDate; //Data de expiração do Receipt
}
