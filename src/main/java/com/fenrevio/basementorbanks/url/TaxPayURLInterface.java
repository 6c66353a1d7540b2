/*
 * Declares endpoint strings to create, confirm and list tax payments, plus authentication.
 */
package com.fenrevio.basementorbanks.url;

public interface TaxPayURLInterface {

    String getAuthUrl();

    String getCreationTaxPay();

    String getConfirmTaxPay();

    String getTaxPayListAll();

    String getTaxPayList();

}
