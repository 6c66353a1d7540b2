/*
 * Declares string getters for creating, deleting and listing the PixNow and PixDue kinds and
 * webhooks, for asking and listing returns, plus authentication.
 */
package com.fenrevio.basementorbanks.url;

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

    String getAskReturn();

    String getListAskReturn();

    String getAuthUrl();

}
