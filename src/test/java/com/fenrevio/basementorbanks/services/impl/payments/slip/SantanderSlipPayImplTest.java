/*
 * Tests SantanderSlipPayImpl's create, list and listAll for slip payments, and the local
 * validation that stops a create before any request is sent. One token, taken in @BeforeAll from
 * StandIn.credentials(), is shared by every test. slip() builds a complete SlipPayParams around
 * that token, with a fixed code, date, value, debit account and CNPJ payer, and each test changes
 * only what it checks. Tests that read payments back use their own workspace ids, so payments
 * created by other tests do not change the counts they assert.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.slip.impl.santander.SantanderSlipPayImpl;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;

import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SantanderSlipPayImplTest {

    private static final SantanderSlipPayImpl SLIPS = new SantanderSlipPayImpl();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = SLIPS.getToken(StandIn.credentials()).getResult();
    }

    private static SlipPayParams slip(String workspaceId, String id) {
        SlipPayParams params = new SlipPayParams(token);
        params.setWorkspaceId(workspaceId);
        params.setSlipPaymentId(id);
        // listAnswersOnePayment compares this exact code, so change both places together.
        params.setCode("03399000000000000000000000000000000000000000012345");
        params.setPaymentDate(LocalDate.of(2026, 12, 18));
        params.setPaymentValue(123.45);
        params.setStatusType("AUTHORIZED");
        SlipPayParams.Account account = new SlipPayParams.Account();
        account.setBranch("0001");
        account.setNumber("130000001");
        params.setDebitAccount(account);
        SlipPayParams.Payer payer = new SlipPayParams.Payer();
        payer.setName("EMPRESA PAGADORA");
        payer.setDocumentType(DocumentType.CNPJ);
        payer.setDocumentNumber("90400888000142");
        params.setFinalPayer(payer);
        return params;
    }

    @Test
    void createPostsThenConfirms() throws Exception {
        ProcessResult<SlipPayParams, SlipPay> result = SLIPS.create(slip("ws-slip-create", "slip-1"));

        assertEquals(ResultStatusType.OK, result.getStatus());
        assertEquals("AUTHORIZED", result.getResult().getStatusType());
        // assertEquals on doubles is used here without a delta, so the value must come back
        // exactly as 123.45 was sent.
        assertEquals(123.45, result.getResult().getPaymentValue());
        assertEquals("130000001", result.getResult().getDebitAccount().getNumber());
        assertEquals(DocumentType.CNPJ, result.getResult().getFinalPayer().getDocumentType());
    }

    @Test
    void listAnswersOnePayment() throws Exception {
        SLIPS.create(slip("ws-slip-list", "slip-2"));
        SlipPayListParams params = new SlipPayListParams(token);
        params.setWorkspaceId("ws-slip-list");
        params.setSlipPaymentId("slip-2");

        SlipPay slip = SLIPS.list(params).getResult();

        assertEquals("slip-2", slip.getId());
        assertEquals("03399000000000000000000000000000000000000000012345", slip.getCode());
    }

    @Test
    void listAllAnswersThePageOfTheWorkspace() throws Exception {
        // Only these two creates use ws-slip-all, so the page holds exactly two entries, and the
        // test expects them in creation order with slip-4 at index 1.
        SLIPS.create(slip("ws-slip-all", "slip-3"));
        SLIPS.create(slip("ws-slip-all", "slip-4"));
        SlipPayListAllParams params = new SlipPayListAllParams(token);
        params.setWorkspaceId("ws-slip-all");

        SlipPayListAll all = SLIPS.listAll(params).getResult();

        assertEquals(2, all.getSlipPay().size());
        assertEquals("slip-4", all.getSlipPay().get(1).getId());
        assertEquals(2, all.getPageable().getTotalElements());
    }

    @Test
    void createWithoutCodeIsNotSent() throws Exception {
        SlipPayParams params = slip("ws-slip-create", "slip-5");
        // A null code must be caught before sending: the status is ERROR_VALIDATION, the first
        // violation is named "code", and getResponse() stays null because no request went out.
        params.setCode(null);

        ProcessResult<SlipPayParams, SlipPay> result = SLIPS.create(params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        assertEquals("code", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }
}
