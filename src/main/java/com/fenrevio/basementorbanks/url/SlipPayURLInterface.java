/*
 * Declares endpoint strings to create, confirm and list slip payments, plus authentication.
 */
package com.fenrevio.basementorbanks.url;

public interface SlipPayURLInterface {

    String getCreationUrl();
    String getConfirmUrl();
    String getListAllUrl();
    String getListUrl();
    String getAuthUrl();
}
