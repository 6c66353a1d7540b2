/*
 * Converts between the bank's text payloads and the vehicle-tax model. Three methods parse
 * response text into a single payment, a paged payment list or a paged debit list. Two build
 * request text, one for creating a payment and one for confirming it. Every call also receives the
 * environment type and may throw BankException.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxConverter {

    public VehiclesTaxListAll textToVehiclesTaxListAll(String json, EnvironmentType environmentType) throws BankException;

    public VehiclesTax textToVehiclesTax(String data, EnvironmentType environmentType) throws BankException;

    public String objectToText(VehiclesTaxParams params, EnvironmentType environmentType) throws BankException;

    public String objectToTextConfirmation(VehiclesTaxParams params, EnvironmentType environmentType) throws BankException;

    public VehiclesTaxDebits textToVehiclesTaxDebits(String json, EnvironmentType environmentType) throws BankException;
}
