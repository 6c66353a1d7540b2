package com.fenrevio.basementorbanks.services.billing.pix.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import lombok.Data;

/**
 * Classe que representa o result da listagem pix/ todas as cobranças
 */
@Data
public class PixListAll implements ResultInterface {

}
