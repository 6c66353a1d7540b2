/*
 * Tests SantanderTaxPayImpl's create for every TaxPayType, reading one payment back, and paging a
 * workspace. It also covers three failure paths: a token the bank refuses, a DARF whose missing
 * due date is caught locally, and a tax description that SantanderTaxPayConv rejects. tax() builds
 * full TaxPayParams around the class-wide token from @BeforeAll; it sets every date to a different
 * day and sets no status. Tests that list use their own workspace ids, so the number and order of
 * entries they expect are not disturbed by other tests.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants.TaxPayType;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander.SantanderTaxPayConv;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander.SantanderTaxPayImpl;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;

import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

class SantanderTaxPayImplTest {

    private static final SantanderTaxPayImpl TAXES = new SantanderTaxPayImpl();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = TAXES.getToken(StandIn.credentials()).getResult();
    }

    private static TaxPayParams tax(TaxPayType type, String workspaceId, String id) {
        TaxPayParams params = new TaxPayParams(token);
        params.setTaxType(type);
        params.setWorkspaceId(workspaceId);
        params.setTaxPaymentId(id);
        // The assessment, due and pay dates are all different, so each assertion can tell which
        // field came back: the assessment date is checked after create and the due date after
        // list.
        params.setTaxCode("0220");
        params.setTaxReferenceNumber("REF-77");
        params.setAcessmentDate(LocalDate.of(2026, 11, 1));
        params.setDueDate(LocalDate.of(2026, 12, 20));
        params.setPayDate(LocalDate.of(2026, 12, 18));
        TaxPayParams.Payer payer = new TaxPayParams.Payer();
        payer.setName("EMPRESA PAGADORA");
        payer.setDocumentNumber("90400888000142");
        payer.setCity("SAO PAULO");
        payer.setStateAbbreviation(StateAbbreviationType.SP);
        params.setPayer(payer);
        TaxPayParams.Value values = new TaxPayParams.Value();
        values.setMainValue(500.0);
        values.setFine(10.0);
        params.setValues(values);
        TaxPayParams.Account account = new TaxPayParams.Account();
        account.setBranch("0001");
        account.setNumber("130000001");
        params.setDebitAccount(account);
        return params;
    }

    @ParameterizedTest
    @EnumSource(TaxPayType.class)
    void createPostsThenAuthorizes(TaxPayType type) throws Exception {
        ProcessResult<TaxPayParams, TaxPay> result = TAXES.create(tax(type, "ws-tax-create", "tax-" + type));

        assertEquals(ResultStatusType.OK, result.getStatus());
        TaxPay tax = result.getResult();
        assertEquals(type, tax.getTaxType());
        // tax() sets no status, so AUTHORIZED is what create's result carries, not a copy of the
        // params.
        assertEquals("AUTHORIZED", tax.getStatus());
        assertEquals("0220", tax.getTaxCode());
        assertEquals(LocalDate.of(2026, 11, 1), tax.getAcessmentDate());
        assertEquals(500.0, tax.getValues().getMainValue());
        assertEquals("90400888000142", tax.getPayer().getDocumentNumber());
        assertEquals("130000001", tax.getDebitAccount().getNumber());
    }

    @Test
    void listAnswersOnePayment() throws Exception {
        TAXES.create(tax(TaxPayType.DARF, "ws-tax-list", "tax-1"));
        TaxPayListParams params = new TaxPayListParams(token);
        params.setWorkspaceId("ws-tax-list");
        params.setTaxPaymentId("tax-1");

        TaxPay tax = TAXES.list(params).getResult();

        assertEquals("tax-1", tax.getTaxPaymentId());
        assertEquals("ws-tax-list", tax.getWorkspaceId());
        assertEquals(LocalDate.of(2026, 12, 20), tax.getDueDate());
        assertEquals("REF-77", tax.getTaxReferenceNumber());
    }

    @Test
    void listAllAnswersThePageOfTheWorkspace() throws Exception {
        TAXES.create(tax(TaxPayType.GPS, "ws-tax-all", "tax-2"));
        TAXES.create(tax(TaxPayType.GARE, "ws-tax-all", "tax-3"));
        TaxPayListAllParams params = new TaxPayListAllParams(token);
        params.setWorkspaceId("ws-tax-all");

        TaxPayListAll all = TAXES.listAll(params).getResult();

        // GPS and GARE are the only payments in ws-tax-all, so the test expects exactly two, in
        // creation order.
        assertEquals(2, all.getTaxPay().size());
        assertEquals(TaxPayType.GPS, all.getTaxPay().get(0).getTaxType());
        assertEquals(TaxPayType.GARE, all.getTaxPay().get(1).getTaxType());
    }

    @Test
    void aRejectedCreationIsNotConfirmed() throws Exception {
        // Keeps the real credentials but uses token text that was never issued; the 401 asserted
        // below shows that the request was sent and refused.
        BankToken unknown = new BankToken(token.getBankCredentials());
        unknown.setToken("never-issued");
        TaxPayParams params = tax(TaxPayType.DARF, "ws-tax-create", "tax-6");
        params.setToken(unknown);

        ProcessResult<TaxPayParams, TaxPay> result = TAXES.create(params);

        assertEquals(ResultStatusType.ERROR, result.getStatus());
        assertEquals(401, result.getResponse().getStatusResponseCode());
        assertNull(result.getResult());
        // tax() never sets a status, so this null shows create writes no status into the caller's
        // params when the bank refuses the first call.
        assertNull(params.getStatusType());
    }

    @Test
    void darfWithoutDueDateIsNotSent() throws Exception {
        TaxPayParams params = tax(TaxPayType.DARF, "ws-tax-create", "tax-4");
        // Removing the due date from a DARF must stop create before sending: the first violation
        // is named dueDate and there is no response.
        params.setDueDate(null);

        ProcessResult<TaxPayParams, TaxPay> result = TAXES.create(params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        assertEquals("dueDate", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }

    @Test
    void unknownTaxTypeIsRejected() {
        // Calls the converter directly with JSON whose taxDescription it cannot map to a tax type.
        // It throws BankException with this Portuguese message rather than returning a payment
        // with no type.
        BankException ex = assertThrows(BankException.class,
                () -> new SantanderTaxPayConv().textToTaxPay("{\"id\":\"tax-5\",\"taxDescription\":\"IPTU\"}", EnvironmentType.HOMOLOGACAO));

        assertEquals("Tipo de tributo desconhecido", ex.getMessage());
    }
}
