package com.fenrevio.basementorbanks.services;

import com.fenrevio.basementorbanks.services.impl.accounts.BankAccounts;
import com.fenrevio.basementorbanks.services.impl.balance.BankBalance;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.BankSlipBilling;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.BankWorkspaceBilling;
import com.fenrevio.basementorbanks.services.impl.statements.BankStatements;

/**
 * Holds no state. Every getter builds a new service, so callers never share a service instance.
 */
public class BankFactory {

    private static BankFactory bankFactory;

    /**
     * Creates the shared instance lazily on the first call, without locking.
     */
    public static BankFactory get() {
        if (bankFactory == null) {
            bankFactory = new BankFactory();
        }
        return bankFactory;
    }

    /**
     * Retorna uma nova instancia de <code>BankStatements</code> para recuperar extratos
     */
    public BankStatements getBankStatements() {
        return new BankStatements();
    }

    /**
     * Retorna uma nova instancia de <code>BankAccounts</code> para recuperar contas
     */
    public BankAccounts getBankAccounts() {
        return new BankAccounts();
    }

    /**
     * Retorna uma nova instancia de <code>BankBalance</code> para recuperar saldos
     */
    public BankBalance getBankBalance() {
        return new BankBalance();
    }

    /**
     * Returns a new instance on each call, like the other getters.
     */
    public BankWorkspaceBilling getBankWorkspaceBilling() {
        return new BankWorkspaceBilling();
    }


    public BankSlipBilling getBankSlipBilling() {
        return new BankSlipBilling();
    }

}
