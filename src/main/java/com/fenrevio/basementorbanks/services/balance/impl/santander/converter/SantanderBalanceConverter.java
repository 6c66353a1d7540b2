/*
 * Turns a bank's balance JSON into a BankBalance. It reads three amount and currency pairs from
 * the root node through the BaseJsonConverter helpers, then copies them onto a new BankBalance,
 * turning each currency text into a CurrencyType through CurrencyType.get.
 */
package com.fenrevio.basementorbanks.services.balance.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.CurrencyType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.balance.model.BankBalance;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;

import org.codehaus.jackson.JsonNode;

public class SantanderBalanceConverter extends BaseJsonConverter {

    /**
     * All six values are read before the BankBalance is created, so anything getRoot or a field
     * helper throws ends the call before any object exists.
     */
    public BankBalance textToBalance(String json) throws BankException {
        JsonNode root = getRoot(json);
        Double availableAmount = asDouble(root, "availableAmount");
        String availableAmountCurrency = asText(root, "availableAmountCurrency");
        Double blockedAmount = asDouble(root, "blockedAmount");
        String blockedAmountCurrency = asText(root, "blockedAmountCurrency");
        Double automaticallyInvestedAmount = asDouble(root, "automaticallyInvestedAmount");
        String automaticallyInvestedAmountCurrency = asText(root, "automaticallyInvestedAmountCurrency");

        BankBalance balance = new BankBalance();
        // These setters overwrite BankBalance's 0.0 defaults with whatever asDouble returned, so
        // those defaults never reach callers of this method.
        balance.setAutomaticallyInvestedAmount(automaticallyInvestedAmount);
        balance.setAvailableAmount(availableAmount);
        balance.setBlockedAmount(blockedAmount);
        balance.setAutomaticallyInvestedAmountCurrency(CurrencyType.get(automaticallyInvestedAmountCurrency));
        balance.setAvailableAmountCurrency(CurrencyType.get(availableAmountCurrency));
        balance.setBlockedAmountCurrency(CurrencyType.get(blockedAmountCurrency));
        return balance;
    }
}
