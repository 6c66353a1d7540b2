/*
 * Production BankURLInterface implementation: its constructor builds one object for each endpoint
 * group from the prod implementation subpackage, and Lombok's @Data turns every final field into a
 * getter, which is how the interface's accessors are met. getHosts is written by hand and returns
 * two fixed host names. No field is reassigned after construction, so an instance needs no further
 * setup before use.
 */
package com.fenrevio.basementorbanks.url.impl.prod;

import com.fenrevio.basementorbanks.url.AccountURLInterface;
import com.fenrevio.basementorbanks.url.AgreementURLInterface;
import com.fenrevio.basementorbanks.url.BalanceURLInterface;
import com.fenrevio.basementorbanks.url.BankURLInterface;
import com.fenrevio.basementorbanks.url.BillingSlipURLInterface;
import com.fenrevio.basementorbanks.url.DDAURLInterface;
import com.fenrevio.basementorbanks.url.PixPayURLInterface;
import com.fenrevio.basementorbanks.url.PixURLInterface;
import com.fenrevio.basementorbanks.url.ReceiptURLInterface;
import com.fenrevio.basementorbanks.url.SlipPayURLInterface;
import com.fenrevio.basementorbanks.url.StatementsURLInterface;
import com.fenrevio.basementorbanks.url.TaxPayURLInterface;
import com.fenrevio.basementorbanks.url.VehiclesTaxPayURLInterface;
import com.fenrevio.basementorbanks.url.WorkspacePayURLInterface;
import com.fenrevio.basementorbanks.url.WorkspaceURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.santander.AccountUrlProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.AgreementsURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.BalanceURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.BillingSlipURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.DDAURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.PixPayURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.PixURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.ReceiptURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.SlipPayURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.StatementsURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.TaxPayURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.VehiclesTaxPayURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.WorkspacePayURLProdImpl;
import com.fenrevio.basementorbanks.url.impl.prod.santander.WorkspaceURLProdImpl;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class SantanderProdURL implements BankURLInterface {

    /**
     * Field names must match the interface getters, since Lombok derives getWorkspaceURL,
     * getDdaURL, getVehiclesTaxURL and the rest from them; renaming one breaks the implementation.
     */
    private final WorkspaceURLInterface workspaceURL;
    private final WorkspacePayURLInterface workspacePayURL;
    private final SlipPayURLInterface slipPayURL;
    private final PixPayURLInterface pixPayURL;
    private final PixURLInterface pixURL;
    private final DDAURLInterface ddaURL;
    private final BalanceURLInterface balanceURL;
    /**
     * Its generated getter, getAccountsURL, is not declared by BankURLInterface, so this group is
     * reachable only through the concrete class type.
     */
    private final AccountURLInterface accountsURL;
    private final StatementsURLInterface statementsURL;
    private final BillingSlipURLInterface billingSlipURL;
    private final TaxPayURLInterface taxPayURL;
    private final AgreementURLInterface agreementURL;
    private final VehiclesTaxPayURLInterface vehiclesTaxURL;
    private final ReceiptURLInterface receiptURL;

    /**
     * Every final field must be assigned here or compilation fails; each group object is created
     * once per instance of this class.
     */
    public SantanderProdURL(){
        workspaceURL = new WorkspaceURLProdImpl();
        workspacePayURL = new WorkspacePayURLProdImpl();
        slipPayURL = new SlipPayURLProdImpl();
        pixPayURL = new PixPayURLProdImpl();
        pixURL = new PixURLProdImpl();
        ddaURL = new DDAURLProdImpl();
        balanceURL = new BalanceURLProdImpl();
        accountsURL = new AccountUrlProdImpl();
        statementsURL = new StatementsURLProdImpl();
        billingSlipURL = new BillingSlipURLProdImpl();
        taxPayURL = new TaxPayURLProdImpl();
        agreementURL = new AgreementsURLProdImpl();
        vehiclesTaxURL = new VehiclesTaxPayURLProdImpl();
        this.receiptURL = new ReceiptURLProdImpl();
    }

    /**
     * Arrays.asList gives a new fixed-size list on each call, so callers can't add or remove
     * hosts, and changing an element affects only their own copy.
     */
    @Override
    public List<String> getHosts() {
        return Arrays.asList(
                "trust-open.api.santander.com.br",
                "trust-pix.santander.com.br"
        );
    }
}
