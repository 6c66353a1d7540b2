/*
 * Declares endpoint strings to create, confirm and list PixPay operations, plus authentication.
 */
package com.fenrevio.basementorbanks.url;

public interface PixPayURLInterface {

    String getAuthUrl();

    String getCreationPixPay();

    String getConfirmPixPay();

    String getPixPayListAll();

    String getPixPayList();

}
