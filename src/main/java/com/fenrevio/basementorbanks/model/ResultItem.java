package com.fenrevio.basementorbanks.model;

import lombok.Data;

/**
 * One error item of a bank answer: its code and, when sent, its description.
 */
@Data
public class ResultItem {

    private String code;
    private String description;

    public ResultItem(String code) {
        this.code = code;
    }
}
