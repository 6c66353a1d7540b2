/*
 * Paging counters of a list answer, all nullable Integer, with Lombok accessors.
 */
package com.fenrevio.basementorbanks.model;

import lombok.Data;

@Data
public class Pageable {

    private Integer limit;
    private Integer offset;
    private Integer pageNumber;
    private Integer pageElements;
    private Integer totalPages;
    private Integer totalElements;

}
