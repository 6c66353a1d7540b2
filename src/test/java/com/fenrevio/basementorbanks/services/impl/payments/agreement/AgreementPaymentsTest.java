/*
 * Checks bar-code agreement payments by calling SantanderAgreementImpl directly. Each flow is a
 * create that returns a READY_TO_PAY agreement, optionally followed by confirm, which authorizes
 * it and attaches a transaction. Each test works in a new random workspace id, so listings see
 * only what that test created. The token is fetched once and passed in through each params
 * constructor.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.impl.santander.SantanderAgreementImpl;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Agreement (bar code) payments through SantanderAgreementImpl, against the bank's stand-in.
 */
class AgreementPaymentsTest {

    /**
     * A utility bill's typed line of 159.90 (44-digit code 83640000001599000482026120100000000012345678).
     */
    private static final String BILL = "836400000011599000482027612010000000000123456782";

    /**
     * Built directly instead of through a factory, so these tests are tied to this one
     * implementation.
     */
    private static final SantanderAgreementImpl agreements = new SantanderAgreementImpl();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = agreements.getToken(StandIn.credentials()).getResult();
    }

    /**
     * Every agreement uses the same BILL code and tag. Only the workspace and the payment date
     * change, and the payment date comes back as the accounting date.
     */
    private static Agreement create(String workspaceId, LocalDate paymentDate) throws Exception {
        AgreementParams params = new AgreementParams(token);
        params.setWorkspaceId(workspaceId);
        params.setCode(BILL);
        params.setTags(List.of("energia"));
        params.setPaymentDate(paymentDate);
        return agreements.create(params).getResult();
    }

    /**
     * Takes the agreement's id, workspace and total value, so the amount confirmed always equals
     * the amount the bank calculated on create.
     */
    private static Agreement confirm(Agreement agreement) throws Exception {
        AgreementConfirmationParams params = new AgreementConfirmationParams(token);
        params.setWorkspaceId(agreement.getWorkspaceId());
        params.setAgreementPaymentId(agreement.getAgreementId());
        params.setPaymentValue(agreement.getTotalValue());
        // The status the caller asks for. The confirm test expects the same AUTHORIZED status
        // back.
        params.setStatusType("AUTHORIZED");
        AgreementConfirmationParams.Account account = new AgreementConfirmationParams.Account();
        account.setBranch("0001");
        account.setNumber("130000001");
        params.setDebitAccount(account);
        AgreementConfirmationParams.Payer payer = new AgreementConfirmationParams.Payer();
        payer.setName("EMPRESA PAGADORA LTDA");
        payer.setDocumentType(DocumentType.CNPJ);
        payer.setDocumentNumber("20201210000155");
        params.setFinalPayer(payer);
        return agreements.confirm(params).getResult();
    }

    @Test
    void create() throws Exception {
        String workspaceId = UUID.randomUUID().toString();

        Agreement agreement = create(workspaceId, LocalDate.of(2026, 12, 10));

        assertNotNull(agreement.getAgreementId());
        assertEquals(workspaceId, agreement.getWorkspaceId());
        assertEquals(BILL, agreement.getCode());
        assertEquals("READY_TO_PAY", agreement.getStatus());
        assertEquals(159.90, agreement.getTotalValue());
        assertEquals(LocalDate.of(2026, 12, 10), agreement.getAccountingDate());
        assertEquals(List.of("energia"), agreement.getTags());
        // A transaction exists only after confirm, so a newly created agreement has none.
        assertNull(agreement.getTransaction());
    }

    @Test
    void confirm() throws Exception {
        Agreement agreement = confirm(create(UUID.randomUUID().toString(), LocalDate.of(2026, 12, 10)));

        assertEquals("AUTHORIZED", agreement.getStatus());
        assertEquals(BILL, agreement.getCode());
        // A successful confirm returns an empty string for the reject reason, not null.
        assertEquals("", agreement.getRejectReason());
        assertEquals(DocumentType.CNPJ, agreement.getFinalPayer().getDocumentType());
        assertEquals("20201210000155", agreement.getFinalPayer().getDocumentNumber());
        assertEquals(159.90, agreement.getTransaction().getValue());
        assertNotNull(agreement.getTransaction().getTransactionCode());
        assertNotNull(agreement.getTransaction().getTransactionDate());
    }

    @Test
    void listOne() throws Exception {
        Agreement created = create(UUID.randomUUID().toString(), LocalDate.of(2026, 12, 10));
        AgreementListParams params = new AgreementListParams(token);
        params.setWorkspaceId(created.getWorkspaceId());
        params.setAgreementPaymentId(created.getAgreementId());

        Agreement agreement = agreements.list(params).getResult();

        // Compares the whole objects, so this depends on Agreement implementing equals over its
        // fields and on list returning exactly what create returned.
        assertEquals(created, agreement);
    }

    @Test
    void listAllWithFiltersAndPaging() throws Exception {
        String workspaceId = UUID.randomUUID().toString();
        // Three agreements are confirmed, two inside the month used by the filter and one in the
        // next month. The fourth, created next, stays unconfirmed inside the month.
        confirm(create(workspaceId, LocalDate.of(2026, 12, 10)));
        confirm(create(workspaceId, LocalDate.of(2026, 12, 11)));
        confirm(create(workspaceId, LocalDate.of(2027, 1, 5)));
        create(workspaceId, LocalDate.of(2026, 12, 12));
        AgreementListAllParams params = new AgreementListAllParams(token);
        params.setWorkspaceId(workspaceId);
        params.setStatusType("AUTHORIZED");
        params.setInitialDate(LocalDate.of(2026, 12, 1));
        params.setFinalDate(LocalDate.of(2026, 12, 31));
        // Filtering by AUTHORIZED and the month leaves 2 matches. With a limit of 1 and an offset
        // of 1, the answer holds one agreement and reports 2 elements, 2 pages and page number 1.
        params.setLimit(1);
        params.setOffset(1);

        AgreementListAll all = agreements.listAll(params).getResult();

        assertEquals(1, all.getAgreements().size());
        assertEquals("AUTHORIZED", all.getAgreements().get(0).getStatus());
        assertEquals(2, all.getPageable().getTotalElements());
        assertEquals(2, all.getPageable().getTotalPages());
        assertEquals(1, all.getPageable().getPageNumber());
    }

    @Test
    void createWithoutCodeSendsNothing() throws Exception {
        // No code is set, so validation names "code" and no request goes out.
        AgreementParams params = new AgreementParams(token);
        params.setWorkspaceId(UUID.randomUUID().toString());

        ProcessResult<AgreementParams, Agreement> result = agreements.create(params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        assertEquals("code", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }
}
