/*
 * Groups, per bank, one accessor object for each family of endpoints plus the list of host names,
 * so callers pick a group and then ask it for a specific address string.
 */
package com.fenrevio.basementorbanks.url;

import java.util.List;

/**
 *
 * @apiNote Lista de urls por banco
 */
public interface BankURLInterface {

    WorkspaceURLInterface getWorkspaceURL();

    WorkspacePayURLInterface getWorkspacePayURL();

    SlipPayURLInterface getSlipPayURL();

    PixPayURLInterface getPixPayURL();

    TaxPayURLInterface getTaxPayURL();

    PixURLInterface getPixURL();

    List<String> getHosts();

    DDAURLInterface getDdaURL();

    BalanceURLInterface getBalanceURL();

    StatementsURLInterface getStatementsURL();

    BillingSlipURLInterface getBillingSlipURL();

    AgreementURLInterface getAgreementURL();

    VehiclesTaxPayURLInterface getVehiclesTaxURL();

    ReceiptURLInterface getReceiptURL();
}
