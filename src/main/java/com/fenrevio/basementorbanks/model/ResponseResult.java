package com.fenrevio.basementorbanks.model;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Status code and body text of a bank answer, with the error items parsed from it.
 */
public class ResponseResult extends Response {

    private List<ResultItem> errors = new LinkedList<>();

    public ResponseResult(okhttp3.Response response) throws IOException {
        super(response.code(), response.body() != null ? response.body().string() : null);
    }

    /**
     * Read from the current status code, so a code changed after the call counts.
     */
    public boolean isOk() {
        return isSuccesful();
    }

    public List<ResultItem> getErrors() {
        return errors;
    }

    public void setErrors(List<ResultItem> errors) {
        this.errors = (errors != null) ? errors : new LinkedList<>();
    }
}
