package com.fenrevio.basementorbanks.services.impl.payments.receipts.model;

import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * Filters of the paid payments list; the URL builder sends the date and the time of initialDate
 * and finalDate apart. Every filter is optional.
 */
@Data
public class ReceiptPayListAllParams implements ParamsInterface {
    private BankToken token;
    private Integer limit;
    private Integer offset;
    private String beneficiaryDocument;
    private String accounBranch;
    private String accounNumber;
    private LocalDateTime initialDate;
    private LocalDateTime finalDate;
    private String categoryType;

    public ReceiptPayListAllParams(BankToken token) {
        this.token = token;
    }
}
