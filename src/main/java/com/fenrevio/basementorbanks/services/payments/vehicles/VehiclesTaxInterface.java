/*
 * Defines the vehicle tax operations a bank backend offers: creating a payment, listing one or all
 * taxes, fetching debits and obtaining a token. Each data operation takes a params object and
 * returns a ProcessResult. That result pairs the params with the parsed reply and the validation
 * outcome, so callers can tell rejected input apart from a bank answer.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxParams;

public interface VehiclesTaxInterface {

    ProcessResult<VehiclesTaxParams, VehiclesTax> create(
            VehiclesTaxParams params
    ) throws BankException;

    ProcessResult<VehiclesTaxListParams, VehiclesTax> list(
            VehiclesTaxListParams params
    ) throws BankException;

    ProcessResult<VehiclesTaxListAllParams, VehiclesTaxListAll> listAll(
            VehiclesTaxListAllParams params
    ) throws BankException;

    ProcessResult<VehiclesTaxDebitsParams, VehiclesTaxDebits> debits(
            VehiclesTaxDebitsParams params
    ) throws BankException;

    /**
     * Returns a BankToken for the given credentials. The other operations take no credentials; the
     * implementation reads their token from their params instead.
     */
    BankToken getToken(
            BankCredentials credentials
    ) throws BankException;


}
