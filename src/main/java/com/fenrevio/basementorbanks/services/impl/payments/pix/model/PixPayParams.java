/*
 * Holds the inputs for a Pix payment call: an access token, the workspace and payment identifiers,
 * the amount, and payer and beneficiary details, with DICT-key and QR-code data kept in nested
 * value types; Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;

@Data
public class PixPayParams implements ParamsInterface {

    /**
     * Access Token
     */
    private BankToken token;

    private String workspaceId;

    private String pixPaymentId;
    private List<String> tags;
    private String remittanceInformation;
    /**
     * A boxed Double, so it stays null until a value is set.
     */
    private Double paymentValue;
    private DICTPay dictPay;
    private QRCodePay qrCodePay;
    private Beneficiary beneficiary;
    private String statusType;
    private Account debitAccount;

    public PixPayParams(BankToken token) {
        this.token = token;
    }

    @Data
    public static class QRCodePay {
        private String qrCode;
        private Long ibgeTownCode;
        private LocalDate paymentDate;
    }

    @Data
    public static class DICTPay {
        private String dictCode;
        private String dictCodeType;
    }

    @Data
    public static class Account {
        private String branch;
        private String number;
    }


    @Data
    public static class Beneficiary {
        private String bankCode;
        private String ispb;
        private String branchNumber;
        private String accountNumber;
        private String accountType;
        private String documentType;
        private String documentNumber;
        private String name;
    }

}
