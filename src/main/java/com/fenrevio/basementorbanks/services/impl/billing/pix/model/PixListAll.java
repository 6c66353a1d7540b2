/*
 * Result of listing received Pix payments: each entry carries its ids, amount, receipt date, payer
 * note and payer. The list starts empty, so callers can append without a null check.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class PixListAll implements ResultInterface {

    private List<PixRecebido> pixRecebidos = new LinkedList<>();

    @Data
    public static class PixRecebido {
        String endToEndId;
        String txid;
        Double valor;
        Date dataRecebimento;
        String infoPagador;
        private Pagador pagador;
    }

    @Data
    public static class Pagador {
        private String cpfCnpj;
        private String nome;
    }
}
