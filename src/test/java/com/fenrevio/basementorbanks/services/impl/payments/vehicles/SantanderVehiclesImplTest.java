/*
 * Tests SantanderVehiclesImpl's lookup of the vehicle taxes owed for a RENAVAM in a state, plus
 * creating a payment, reading one back and paging a workspace. It also covers a create that fails
 * local validation and one whose later bank call is refused. payment() builds full
 * VehiclesTaxParams on the class-wide token, for a SINGLE quota of exercise 2026 in SP; it sets no
 * amount and no owner name. Most tests use WORKSPACE, whose data answers the debits lookup.
 * listAll uses a workspace of its own, so the payments the other tests add do not change its
 * count.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxQuotaType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.impl.santander.SantanderVehiclesImpl;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;

import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SantanderVehiclesImplTest {

    /**
     * The workspace whose available vehicle taxes stubs/data/payments-receipts.json holds.
     */
    private static final String WORKSPACE = "ws-payments-001";
    private static final SantanderVehiclesImpl VEHICLES = new SantanderVehiclesImpl();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = VEHICLES.getToken(StandIn.credentials()).getResult();
    }

    private static VehiclesTaxParams payment(String workspaceId, String id, VehiclesTaxType type) {
        VehiclesTaxParams params = new VehiclesTaxParams(token);
        params.setWorkspaceId(workspaceId);
        params.setVehiclesTaxId(id);
        // This is the same RENAVAM the debits test looks up, so created payments refer to the
        // vehicle whose taxes the workspace data lists.
        params.setRenavam("00123456789");
        params.setStateType(StateAbbreviationType.SP);
        params.setTaxType(type);
        params.setExerciseYear(2026);
        params.setQuotaType(VehiclesTaxQuotaType.SINGLE);
        params.setPaymentDate(LocalDate.of(2026, 12, 18));
        params.setStatusType("AUTHORIZED");
        VehiclesTaxParams.Account account = new VehiclesTaxParams.Account();
        account.setBranch("0001");
        account.setNumber("130000001");
        params.setDebitAccount(account);
        return params;
    }

    @Test
    void debitsAnswersTheTaxesOfTheRenavamInTheState() throws Exception {
        VehiclesTaxDebitsParams params = new VehiclesTaxDebitsParams(token);
        params.setWorkspaceId(WORKSPACE);
        params.setRenavam("00123456789");
        params.setStateAbbreviation(StateAbbreviationType.SP);

        VehiclesTaxDebits debits = VEHICLES.debits(params).getResult();

        // The indexes follow the order of the bank's answer. Entry 2's value of 160.22 is also the
        // payment value that listAnswersOnePayment expects for a LICENSING payment.
        assertEquals(3, debits.getTaxes().size());
        assertEquals(VehiclesTaxType.IPVA, debits.getTaxes().get(0).getTaxType());
        assertEquals(VehiclesTaxQuotaType.FIRST, debits.getTaxes().get(1).getQuotaType());
        assertEquals(160.22, debits.getTaxes().get(2).getValue());
        assertEquals("ABC1D23", debits.getTaxes().get(2).getLicensePlate());
    }

    @Test
    void createPostsThenConfirms() throws Exception {
        VehiclesTaxParams params = payment(WORKSPACE, "vehicle-1", VehiclesTaxType.IPVA);
        VehiclesTaxParams.Owner owner = new VehiclesTaxParams.Owner();
        owner.setDocumentType(DocumentType.CNPJ);
        owner.setDocumentNumber("90400888000142");
        params.setOwner(owner);
        ProcessResult<VehiclesTaxParams, VehiclesTax> result = VEHICLES.create(params);

        assertEquals(ResultStatusType.OK, result.getStatus());
        VehiclesTax tax = result.getResult();
        assertEquals("AUTHORIZED", tax.getStatus());
        assertEquals(VehiclesTaxQuotaType.SINGLE, tax.getQuotaType());
        // payment() sets no amount and the owner gets no name, so 1830.40 and MARIA SILVA must
        // come from the bank's answer. The owner's document type and number come back as they were
        // sent.
        assertEquals(1830.40, tax.getPaymentValue());
        assertEquals("MARIA SILVA", tax.getOwner().getName());
        assertEquals(DocumentType.CNPJ, tax.getOwner().getDocumentType());
        assertEquals("90400888000142", tax.getOwner().getDocumentNumber());
        assertEquals("130000001", tax.getDebitAccount().getNumber());
    }

    @Test
    void aRejectedConfirmationKeepsTheCreatedStatus() throws Exception {
        // Without an id the bank names the new payment itself, so the confirmation finds none.
        ProcessResult<VehiclesTaxParams, VehiclesTax> result = VEHICLES.create(payment(WORKSPACE, null, VehiclesTaxType.IPVA));

        // The response is that of the refused later call, while the result still holds
        // READY_TO_PAY from the first answer. So create keeps the created payment when the
        // confirmation fails, and the test does not expect an OK status.
        assertEquals(404, result.getResponse().getStatusResponseCode());
        assertEquals("READY_TO_PAY", result.getResult().getStatus());
    }

    @Test
    void listAnswersOnePayment() throws Exception {
        VEHICLES.create(payment(WORKSPACE, "vehicle-2", VehiclesTaxType.LICENSING));
        VehiclesTaxListParams params = new VehiclesTaxListParams(token);
        params.setWorkspaceId(WORKSPACE);
        params.setVehiclesTaxPaymentId("vehicle-2");

        VehiclesTax tax = VEHICLES.list(params).getResult();

        assertEquals("vehicle-2", tax.getVehiclesTaxId());
        assertEquals(VehiclesTaxType.LICENSING, tax.getTaxType());
        // The params carry no amount, so 160.22 is the LICENSING value from the workspace data,
        // the same as debits entry 2.
        assertEquals(160.22, tax.getPaymentValue());
    }

    @Test
    void listAllAnswersThePageOfTheWorkspace() throws Exception {
        // Uses ws-vehicles-all rather than WORKSPACE, so vehicle-1, vehicle-2 and the unnamed
        // payment from the other tests do not enter the count of 2.
        VEHICLES.create(payment("ws-vehicles-all", "vehicle-3", VehiclesTaxType.IPVA));
        VEHICLES.create(payment("ws-vehicles-all", "vehicle-4", VehiclesTaxType.DPVAT));
        VehiclesTaxListAllParams params = new VehiclesTaxListAllParams(token);
        params.setWorkspaceId("ws-vehicles-all");

        VehiclesTaxListAll all = VEHICLES.listAll(params).getResult();

        assertEquals(2, all.getTaxes().size());
        assertEquals(VehiclesTaxType.DPVAT, all.getTaxes().get(1).getTaxType());
        assertEquals(2, all.getPageable().getTotalElements());
    }

    @Test
    void createWithoutRenavamIsNotSent() throws Exception {
        VehiclesTaxParams params = payment(WORKSPACE, "vehicle-5", VehiclesTaxType.IPVA);
        // A null RENAVAM must be caught before sending: the first violation is named renavam and
        // there is no response.
        params.setRenavam(null);

        ProcessResult<VehiclesTaxParams, VehiclesTax> result = VEHICLES.create(params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        assertEquals("renavam", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }
}
