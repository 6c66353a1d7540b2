package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * A receipt file request with the location of its file and its status.
 */
@Data
public class ReceiptPayFile implements ResultInterface {
    private String requestId;
    private String fileLocation;
    private String mimeType;
    private String statusCode;
    private LocalDateTime expirationDate;
}
