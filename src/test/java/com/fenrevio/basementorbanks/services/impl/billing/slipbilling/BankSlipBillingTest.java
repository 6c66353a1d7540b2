/*
 * Exercises the slip billing service end to end with a token obtained once in the @BeforeAll
 * method and shared by every test. The builders slip, update and list fill request parameters, and
 * each test creates its own slip before updating, listing or fetching its PDF. The validation and
 * not-found cases check ResultStatusType and the error code instead of a result. Each test uses
 * its own NSU code and bank number, so the tests do not depend on one another's data or on the
 * order they run in.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.BankFactory;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BankSlipBillingTest {

    /**
     * Fixed workspace id that every slip, update and list request is filed under.
     */
    private static final String WORKSPACE = "a1b2c3d4-0000-4000-8000-000000000001";
    /**
     * Taken once from BankFactory and shared by all tests, so they all go through the same
     * BankSlipBilling instance.
     */
    private static final BankSlipBilling BILLING = BankFactory.get().getBankSlipBilling();
    /**
     * Read once so that the dates sent in the builders and the dates asserted later come from the
     * same day, even if the run crosses midnight.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private static BankToken token;

    @BeforeAll
    static void getToken() throws Exception {
        // getResult is dereferenced without checking the status, so a failed token call fails here
        // and every later test is skipped.
        token = BILLING.getToken(StandIn.credentials()).getResult();
        assertFalse(token.getToken().isBlank());
    }

    /**
     * Builds a complete, valid slip request. The due date is thirty days after TODAY and the
     * nominal value is 123.45, which listOne later reads back. Callers change single fields to
     * produce invalid requests.
     */
    private static SlipParams slip(String nsu, String covenant, String bankNumber) {
        SlipParams slip = new SlipParams();
        slip.setWorkspaceId(WORKSPACE);
        slip.setNsuCode(nsu);
        slip.setNsuDate(TODAY);
        slip.setCovenantCode(covenant);
        slip.setBankNumber(bankNumber);
        slip.setDueDate(TODAY.plusDays(30));
        slip.setIssueDate(TODAY);
        slip.setNominalValue(123.45);
        slip.setDocumentKindType("DUPLICATA_MERCANTIL");
        slip.setPaymentType("REGISTRO");
        SlipParams.Payer payer = new SlipParams.Payer();
        payer.setName("Maria Souza");
        payer.setDocumentType(DocumentType.CPF);
        payer.setDocumentNumber("12345678909");
        payer.setAddress("Rua A 10");
        payer.setNeighborhood("Centro");
        payer.setCity("Sao Paulo");
        // Lowercase on purpose. The create test expects the answer to carry "SP", so the state
        // comes back uppercased.
        payer.setState("sp");
        payer.setZipCode("01310100");
        slip.setPayer(payer);
        return slip;
    }

    /**
     * Unwraps the result with no status check. Only use it where creation is expected to succeed.
     */
    private static BankSlip create(SlipParams slip) throws Exception {
        return BILLING.create(token, slip).getResult();
    }

    /**
     * Only the workspace and the two keys that identify the slip are set. Each test then adds just
     * the fields it means to change.
     */
    private static SlipUpdateParams update(String covenant, String bankNumber) {
        SlipUpdateParams params = new SlipUpdateParams();
        params.setWorkspaceId(WORKSPACE);
        params.setCovenantCode(covenant);
        params.setBankNumber(bankNumber);
        return params;
    }

    /**
     * The covenant is fixed to the one that slip uses for the 7001, 7004, 7005 and 7006 cases, so
     * only those slips, or unknown ones, can be looked up with this helper.
     */
    private static SlipListParams list(Long nsu, String bankNumber) {
        SlipListParams params = new SlipListParams();
        params.setWorkspaceId(WORKSPACE);
        params.setNsuCode(nsu);
        params.setNsuDate(TODAY);
        params.setCovenantCode("3567206");
        params.setBankNumber(bankNumber);
        return params;
    }

    @Test
    void create() throws Exception {
        BankSlip slip = create(slip("7001", "3567206", "7001"));
        assertEquals("ATIVO", slip.getStatus());
        assertEquals(TODAY, slip.getEntryDate());
        assertEquals(44, slip.getBarcode().length());
        assertTrue(slip.getBarcode().startsWith("0339"));
        assertEquals(47, slip.getDigitableLine().length());
        assertEquals("SP", slip.getPayer().getState());
    }

    /**
     * The update names the boleto by covenant and bank number.
     */
    @Test
    void updateDueDateAndValue() throws Exception {
        // The covenant and bank number passed to create must match the ones given to update,
        // because update finds the slip by those two values.
        create(slip("7002", "3567302", "5507731"));
        SlipUpdateParams params = update("3567302", "5507731");
        params.setDueDate(TODAY.plusDays(60));
        params.setNominalValue(200.0);
        BankSlip slip = BILLING.update(token, params).getResult();
        assertEquals(TODAY.plusDays(60), slip.getDueDate());
        assertEquals(200.0, slip.getNominalValue());
        assertEquals("ATIVO", slip.getStatus());
    }

    @Test
    void writeOff() throws Exception {
        create(slip("7003", "3567303", "5507732"));
        SlipUpdateParams params = update("3567303", "5507732");
        // Setting an operation type instead of new values turns the update into a write-off. The
        // answer's status then changes from ATIVO to BAIXADO.
        params.setOperationUpdateType("BAIXAR");
        assertEquals("BAIXADO", BILLING.update(token, params).getResult().getStatus());
    }

    @Test
    void listOne() throws Exception {
        BankSlip created = create(slip("7004", "3567206", "7004"));
        // Looked up by the NSU code as a Long and the bank number as text. Both match what create
        // was given for the same slip.
        BankSlip slip = BILLING.list(token, list(7004L, "7004")).getResult();
        assertEquals(created.getDigitableLine(), slip.getDigitableLine());
        assertEquals(123.45, slip.getNominalValue());
    }

    @Test
    void listAllPaidInPeriod() throws Exception {
        SlipListAllParams params = new SlipListAllParams();
        params.setWorkspaceId(WORKSPACE);
        // The period is given as text and parsed with UtilDate, so the mask must match the
        // yyyy-MM-dd shape of these strings.
        params.setPaymentDateInitial(UtilDate.strToDate("2026-11-01", UtilDate.Mask.TRACE_FORMATTER));
        params.setPaymentDateFinal(UtilDate.strToDate("2026-11-30", UtilDate.Mask.TRACE_FORMATTER));
        BankSlipListAll all = BILLING.listAll(token, params).getResult();
        // The request's status type was never set, yet the test expects LIQUIDADO after the call.
        // listAll therefore fills in a default status on the caller's params object.
        assertEquals("LIQUIDADO", params.getStatusType());
        assertEquals(2, all.getPageable().getTotalElements());
        List<BankSlip> slips = all.getSlips();
        assertEquals(List.of("5001", "5002"), slips.stream().map(BankSlip::getNsuCode).toList());
        // The getter's spelling is kept as the model declares it.
        assertEquals("TX5001SANDBOX0000000000000000001", slips.get(0).getPayement().getTxId());
        assertEquals(250.0, slips.get(0).getPayement().getNominalPaidValue());
    }

    @Test
    void getPDFSlip() throws Exception {
        BankSlip created = create(slip("7005", "3567206", "7005"));
        SlipFileParams params = new SlipFileParams();
        params.setWorkspaceId(WORKSPACE);
        params.setTypeableLine(created.getDigitableLine());
        params.setPayerDocumentNumber("12345678909");
        BankSlipFile file = BILLING.getPDFSlip(token, params).getResult();
        // The file is read and deleted before the assertions run, so a failing assertion does not
        // leave the file behind.
        String pdf = Files.readString(file.getPdfFile().toPath());
        Files.delete(file.getPdfFile().toPath());
        // Checks the PDF header and that the typed line of the slip just created is printed in the
        // document text.
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains(created.getDigitableLine()));
    }

    @Test
    void createWithEmptyPayerNameIsNotSent() throws Exception {
        SlipParams slip = slip("7006", "3567206", "7006");
        // Only the name is blanked. The rest of the request stays valid, so the failure can only
        // come from this field.
        slip.getPayer().setName("");
        ProcessResult<SlipParams, BankSlip> res = BILLING.create(token, slip);
        assertEquals(ResultStatusType.ERROR_VALIDATION, res.getStatus());
        // Constraint names use dotted paths for nested objects, so the payer's name is reported as
        // payer.name.
        assertEquals("payer.name", res.getContraintValidation().get(0).name());
        // A null response shows that the request was stopped by local validation and never reached
        // the bank.
        assertNull(res.getResponse());
    }

    @Test
    void unknownSlipAnswers404() throws Exception {
        // NSU 9999 is never created, so the lookup returns status ERROR with no result and the
        // bank's 404 code in the response errors.
        ProcessResult<SlipListParams, BankSlip> res = BILLING.list(token, list(9999L, "9999"));
        assertEquals(ResultStatusType.ERROR, res.getStatus());
        assertNull(res.getResult());
        assertEquals("404", res.getResponse().getErrors().get(0).getCode());
    }
}
