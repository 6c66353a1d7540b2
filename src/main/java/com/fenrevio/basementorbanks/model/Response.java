/*
 * Carries an HTTP status code and an optional text body, which stays null with the one-argument
 * constructor; Lombok generates the accessors, equality and hashing.
 */
package com.fenrevio.basementorbanks.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class Response {

    private int statusResponseCode;
    private String body;

    public Response(int statusResponseCode) {
        this.statusResponseCode = statusResponseCode;
    }

    public Response(int statusResponseCode, String body) {
        this.statusResponseCode = statusResponseCode;
        this.body = body;
    }

    /**
     * Both ends of the range count, so 200 and 299 succeed while 199 and 300 do not.
     */
    public boolean isSuccesful() {
        return (statusResponseCode >= 200
                && statusResponseCode <= 299);
    }
}
