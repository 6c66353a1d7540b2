/*
 * Contract for two conversions: turning slip-billing parameter objects into request text, and
 * turning bank response text back into result objects. Every conversion is told the
 * EnvironmentType it targets. toText is overloaded per parameter type. The parsing methods need
 * distinct names because their input is always a String. All conversions may throw BankException.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;

public interface SlipBillingConverter {
    String toText(SlipParams params, EnvironmentType environmentType) throws BankException;
    String toText(SlipUpdateParams params, EnvironmentType environmentType) throws BankException;
    /**
     * Parses the text of a single slip into a BankSlip, the same result type that create, update
     * and list produce.
     */
    BankSlip toObject(String slip, EnvironmentType environmentType) throws BankException;
    String toText(SlipListAllParams params, EnvironmentType environmentType) throws BankException;
    BankSlipListAll toObjectListAll(String json, EnvironmentType environmentType) throws BankException;
    String toText(SlipListParams params, EnvironmentType environmentType) throws BankException;
    String toText(SlipFileParams params, EnvironmentType environmentType) throws BankException;
    BankSlipFile toObjectSlipFile(String slip, EnvironmentType environmentType) throws BankException;

    /**
     * Takes list-all parameters, returns nothing and declares no BankException, so any effect
     * lands on the passed object or on the converter itself.
     */
    void prepare(SlipListAllParams slipListAllParams);
}
