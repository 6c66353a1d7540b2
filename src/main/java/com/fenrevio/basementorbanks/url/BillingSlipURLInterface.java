/*
 * Declares endpoint strings for creating, updating and listing billing slips, fetching their PDF,
 * plus authentication.
 */
package com.fenrevio.basementorbanks.url;

public interface BillingSlipURLInterface {

    String getCreationBillingSlip();

    String getUpdateBillingSlip();

    String getBillingSlipListAll();

    String getBillingSlipList();

    String getPDFSlip();

    String getAuthUrl();
}
