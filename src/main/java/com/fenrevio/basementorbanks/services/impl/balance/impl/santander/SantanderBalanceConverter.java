/*
 * Turns a balance JSON response into a Balance. It reads three amounts and their three currency
 * codes as fields of the root node, using the parsing helpers inherited from BankJsonConverter.
 * Each code is mapped through CurrencyType.get.
 */
package com.fenrevio.basementorbanks.services.impl.balance.impl.santander;

import com.fenrevio.basementorbanks.constants.CurrencyType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.balance.BalanceConverter;
import com.fenrevio.basementorbanks.services.impl.balance.model.Balance;

public class SantanderBalanceConverter extends BankJsonConverter implements BalanceConverter {
    @Override
    public Balance textToBalance(final String json, EnvironmentType environmentType) throws BankException {
        // All six values are looked up directly under the root node, so the amounts and currencies
        // must sit at the top level of the response body.
        var root = getRoot(json);
        var availableAmount = asDouble(root, "availableAmount");
        var availableAmountCurrency = asText(root, "availableAmountCurrency");
        var blockedAmount = asDouble(root, "blockedAmount");
        var blockedAmountCurrency = asText(root, "blockedAmountCurrency");
        var automaticallyInvestedAmount = asDouble(root, "automaticallyInvestedAmount");
        var automaticallyInvestedAmountCurrency = asText(root, "automaticallyInvestedAmountCurrency");
        // The constructor sets the amounts to 0.0, but the setters below replace them with
        // whatever asDouble returned.
        Balance balance = new Balance();
        balance.setAutomaticallyInvestedAmount(automaticallyInvestedAmount);
        balance.setAvailableAmount(availableAmount);
        balance.setBlockedAmount(blockedAmount);
        // Each amount keeps its own currency, so amounts in different currencies stay separate and
        // are never converted or added together.
        balance.setAutomaticallyInvestedAmountCurrency(CurrencyType.get(automaticallyInvestedAmountCurrency));
        balance.setAvailableAmountCurrency(CurrencyType.get(availableAmountCurrency));
        balance.setBlockedAmountCurrency(CurrencyType.get(blockedAmountCurrency));
        return balance;
    }
}
