/*
 * Result wrapper that pairs a page description with the list of agreements returned, with
 * accessors, equals and hashCode supplied by Lombok.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.model;

import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.List;

import lombok.Data;

@Data
public class AgreementListAll implements ResultInterface {

    private Pageable pageable;
    private List<Agreement> agreements;

}
