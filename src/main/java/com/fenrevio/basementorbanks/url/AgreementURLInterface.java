/*
 * Declares endpoint strings for creating, confirming and listing agreements, plus authentication.
 */
package com.fenrevio.basementorbanks.url;

public interface AgreementURLInterface {

    String getCreationUrl();
    String getConfirmUrl();
    String getListAllUrl();
    String getListUrl();
    String getAuthUrl();
}
