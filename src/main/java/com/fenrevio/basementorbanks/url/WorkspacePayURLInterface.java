/*
 * Declares endpoint strings to create, update, delete and list workspace payments, plus
 * authentication.
 */
package com.fenrevio.basementorbanks.url;

public interface WorkspacePayURLInterface {

    String getCreationUrl();
    String getUpdateUrl();
    String getDeleteUrl();
    String getListAllUrl();
    String getListUrl();
    String getAuthUrl();

}
