package com.fenrevio.basementorbanks.services.billing.slipbilling.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.io.File;

import lombok.Data;

/**
 * Classe modelo Dados arquivo PDF do boleto
 * <p>
 * A propriedade linkAdress refere-se ao endereço do link do documento, quando disponivel.
 * <p>
 * A propriedade pdfFile refere-se arquivo PDF do boleto, quando disponivel.
 */
@Data
public class BankSlipFile implements ResultInterface {
    /**
     * May be null when the bank returned no link.
     */
    private String linkAdress;
    /**
     * May be null when no PDF was returned.
     */
    private File pdfFile;
}
