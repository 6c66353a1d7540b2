/*
 * Same getters as the url package's PixURLInterface minus the return ones, with getAuth instead of
 * getAuthUrl; neither type extends the other.
 */
package com.fenrevio.basementorbanks.url.impl;

public interface PixURLInterface {

    String getCreationPixNow();

    String getDeletePixNow();

    String getListPixNow();

    String getCreationPixDue();

    String getDeletePixDue();

    String getListPixDue();

    String getCreationWebhook();

    String getDeletePixWebhook();

    String getPixWebhookListAll();

    String getPixWebhookList();

    String getPixListAll();

    String getAuth();

}
