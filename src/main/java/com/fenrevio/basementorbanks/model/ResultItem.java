package com.fenrevio.basementorbanks.model;

/**
 * One error item of a bank answer: its code and, when sent, its description.
 */
public class ResultItem {

    private String code;
    private String description;

    public ResultItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
