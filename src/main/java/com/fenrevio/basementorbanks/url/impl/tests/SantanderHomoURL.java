/*
 * Groups one set of sandbox endpoint objects behind BankURLInterface. The constructor builds one
 * stateless implementation per API area: workspaces, payments, Pix, DDA, balances, accounts,
 * statements, billing slips, taxes, agreements, vehicle taxes and receipts. Lombok's @Getter then
 * exposes each one through a generated getter. Every object only returns fixed URL strings, so
 * reading them never changes anything. getHosts returns a fixed list of three host names.
 */
package com.fenrevio.basementorbanks.url.impl.tests;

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
import com.fenrevio.basementorbanks.url.impl.tests.santander.AccountUrlHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.AgreementsURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.BalanceURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.BillingSlipURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.DDAURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.PixPayURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.PixURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.ReceiptURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.SlipPayURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.StatementsURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.TaxPayURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.VehiclesTaxPayURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.WorkspaceBillingURLHomoImpl;
import com.fenrevio.basementorbanks.url.impl.tests.santander.WorkspacePayURLHomoImpl;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

/**
 * Lombok generates a public getter for every private field below, for example getAccountsURL() for
 * accountsURL and getDdaURL() for ddaURL. Renaming a field renames its getter, which can break a
 * match with a method that BankURLInterface declares.
 */
@Getter
public class SantanderHomoURL implements BankURLInterface {

    /**
     * Each field is final and assigned once in the constructor, so the URL set is fixed for the
     * object's life. This field holds the billing-workspace implementation; the payments workspace
     * URLs live in workspacePayURL.
     */
    private final WorkspaceURLInterface workspaceURL;
    private final WorkspacePayURLInterface workspacePayURL;
    private final SlipPayURLInterface slipPayURL;
    private final PixPayURLInterface pixPayURL;
    private final PixURLInterface pixURL;
    private final DDAURLInterface ddaURL;
    private final BalanceURLInterface balanceURL;
    private final AccountURLInterface accountsURL;
    private final StatementsURLInterface statementsURL;
    private final BillingSlipURLInterface billingSlipURL;
    private final TaxPayURLInterface taxPayURL;
    private final AgreementURLInterface agreementURL;
    private final VehiclesTaxPayURLInterface vehiclesTaxURL;
    private final ReceiptURLInterface receiptURL;

    /**
     * Builds every endpoint object eagerly with no-argument constructors, so construction takes no
     * input and the order of the assignments has no effect.
     */
    public SantanderHomoURL() {
        workspaceURL = new WorkspaceBillingURLHomoImpl();
        workspacePayURL = new WorkspacePayURLHomoImpl();
        slipPayURL = new SlipPayURLHomoImpl();
        pixPayURL = new PixPayURLHomoImpl();
        pixURL = new PixURLHomoImpl();
        ddaURL = new DDAURLHomoImpl();
        balanceURL = new BalanceURLHomoImpl();
        accountsURL = new AccountUrlHomoImpl();
        statementsURL = new StatementsURLHomoImpl();
        billingSlipURL = new BillingSlipURLHomoImpl();
        taxPayURL = new TaxPayURLHomoImpl();
        agreementURL = new AgreementsURLHomoImpl();
        vehiclesTaxURL = new VehiclesTaxPayURLHomoImpl();
        receiptURL = new ReceiptURLHomoImpl();
    }

    @Override
    public List<String> getHosts() {
        // Arrays.asList returns a new fixed-size list on each call: callers may read or set
        // elements, but add or remove throws UnsupportedOperationException.
        return Arrays.asList(
                "trust-sandbox.api.santander.com.br",
                "trust-pix-h.santander.com.br",
                "trust-open-h.api.santander.com.br"
        );
    }
}
