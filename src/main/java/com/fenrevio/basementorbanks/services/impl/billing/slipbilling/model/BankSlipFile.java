/*
 * A result that pairs a link string with a PDF file; Lombok's @Data supplies its accessors, equals
 * and hashCode.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.io.File;

import lombok.Data;

@Data
public class BankSlipFile implements ResultInterface {
    private String linkAdress;
    private File pdfFile;
}
