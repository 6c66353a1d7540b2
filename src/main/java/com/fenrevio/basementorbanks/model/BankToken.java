/*
 * Holds an access token, its type, its expiry as a point in time and the credentials it belongs
 * to; URL builders read the environment from those credentials.
 */
package com.fenrevio.basementorbanks.model;

import com.fenrevio.basementorbanks.model.interfaces.ResultInterface;

import java.util.Date;

import lombok.Data;

@Data
public class BankToken implements ResultInterface {

    private String token;
    private String tokenType;
    private Date expiresIn;
    private BankCredentials bankCredentials;

    public BankToken() {
    }

    public BankToken(BankCredentials bankCredentials) {
        this.bankCredentials = bankCredentials;
    }

}
