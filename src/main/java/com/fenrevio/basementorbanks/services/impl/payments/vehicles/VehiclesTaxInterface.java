/*
 * Defines the vehicle-tax payment operations. Each takes a params object and returns a
 * ProcessResult that pairs those params with the outcome type. getToken turns bank credentials
 * into a BankToken, and the params of the other four operations carry such a token. create and
 * list each yield one VehiclesTax, listAll yields a page of payments and debits yields a page of
 * debits.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxInterface {

    public ProcessResult<VehiclesTaxParams, VehiclesTax> create(VehiclesTaxParams params) throws BankException;

    public ProcessResult<VehiclesTaxListParams, VehiclesTax> list(VehiclesTaxListParams params) throws BankException;

    public ProcessResult<VehiclesTaxListAllParams, VehiclesTaxListAll> listAll(VehiclesTaxListAllParams params) throws BankException;

    public ProcessResult<VehiclesTaxDebitsParams, VehiclesTaxDebits> debits(VehiclesTaxDebitsParams params) throws BankException;

    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException;
}
