/*
 * Checks the listing of DDA titles due within a date range for one workspace through
 * BankDDAPayments. The params helper builds a valid request for a fixed workspace, the first page
 * and one month of due dates. The tests then change the limit or remove a date. The token comes
 * from the @BeforeAll method and is passed in with each getSlips call.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;

import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * DDA titles available to a workspace through BankDDAPayments, against the bank's stand-in
 * (titles of stubs/data/payments.json).
 */
class DDAPaymentsTest {

    /**
     * Created directly and shared by both tests, together with the token below.
     */
    private static final BankDDAPayments dda = new BankDDAPayments();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = dda.getToken(StandIn.credentials()).getResult();
    }

    private static DDAParams params() {
        DDAParams params = new DDAParams();
        params.setWorkspaceId("3f6d2a10-8c4e-4b7a-9d21-0a1b2c3d4e5f");
        // Pages are numbered from 1 in this request.
        params.setPageNumber(1);
        params.setInitialDueDate(LocalDate.of(2026, 12, 1));
        params.setFinalDueDate(LocalDate.of(2026, 12, 31));
        return params;
    }

    /** A negative limit is sent as the default page size, so every title in range comes back. */
    @Test
    void slipsDueWithinTheDates() throws Exception {
        DDAParams params = params();
        params.setLimitRegs(-1);
        ProcessResult<DDAParams, DDA> result = dda.getSlips(token, params);

        assertEquals(ResultStatusType.OK, result.getStatus());
        DDA slips = result.getResult();
        assertEquals(2, slips.getTitles().size());
        assertEquals(2, slips.getPageable().getTotalElements());
        DDA.Title first = slips.getTitles().get(0);
        assertEquals(LocalDate.of(2026, 12, 5), first.getDueDate());
        assertEquals(1530.25, first.getNominalValue());
        assertEquals("FORNECEDOR ALFA LTDA", first.getBeneficiary().getName());
        assertEquals("ALFA FACTORING SA", first.getFinalBeneficiary().getName());
        assertEquals("12345678909", slips.getTitles().get(1).getBeneficiary().getDocumentNumber());
        // A title may have no final beneficiary. It is then null, not an empty object.
        assertNull(slips.getTitles().get(1).getFinalBeneficiary());
    }

    @Test
    void dueDateRangeIsRequired() throws Exception {
        DDAParams params = params();
        // Clearing only the end of the range shows that both dates are required. The request fails
        // validation on finalDueDate before anything is sent.
        params.setFinalDueDate(null);

        ProcessResult<DDAParams, DDA> result = dda.getSlips(token, params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        assertEquals("finalDueDate", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }
}
