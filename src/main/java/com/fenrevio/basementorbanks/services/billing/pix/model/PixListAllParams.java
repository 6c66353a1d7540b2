/*
 * Holds the parameters for listing all Pix charges. The bank token is required when the object is
 * built, and the paging, date-range, document and transaction filters are set afterwards through
 * the Lombok setters.
 */
package com.fenrevio.basementorbanks.services.billing.pix.model;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.interfaces.ParamsInterface;

import java.time.LocalDate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Classe que representa os parametros da listagem pix/ todas as cobranças
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PixListAllParams implements ParamsInterface {

    private BankToken token;

    private Integer offset;

    private Integer page;

    private LocalDate initialDate;

    private LocalDate finalDate;

    private String document;

    private DocumentType documentType;

    private String transactionPixId;

    /**
     * This is the only constructor, so there is no no-argument constructor, and every field except
     * the token stays null until it is set.
     */
    public PixListAllParams(BankToken token) {
        this.token = token;
    }

}
