/*
 * Declares the text conversions a bank implementation needs: request params are turned into
 * outgoing bodies, and response bodies are parsed into vehicle tax models. Any of these methods
 * may throw BankException.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxConverterInterface {


    VehiclesTaxListAll textToVehiclesTaxListAll(String text) throws BankException;

    VehiclesTax textToVehiclesTax(String text) throws BankException;

    String objectToText(VehiclesTaxParams param) throws BankException;

    /**
     * Builds the body for the confirming call that follows a create request, separate from
     * objectToText, which builds the first call's body.
     */
    String objectToTextConfirmation(VehiclesTaxParams param) throws BankException;

    VehiclesTaxDebits textToVehiclesTaxDebits(String body) throws BankException;

}
