/*
 * Drives the Pix charge, return and webhook jobs end to end against the bank service started by
 * StandIn.credentials(), reusing one token that is issued before any test runs. Static helpers
 * create an immediate charge, a due charge or a webhook, and assert OK so that a failed creation
 * stops the calling test at once. Most tests then look the created object up, cancel it, or list
 * it, all keyed by a fresh random id. The service keeps state across tests, so tests avoid relying
 * on exact list contents except through ids they created. The last tests cover the production
 * environment, validation before sending and a bank without an implementation.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.constants.StatusPixType;
import com.fenrevio.basementorbanks.constants.ValueType;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.billing.pix.impl.santander.SantanderPixImpl;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAll;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDue;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNow;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturn;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPix;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAll;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixParam;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Every job of BankPixBilling (and SantanderPixImpl where the facade has none) against the stand-in.
 */
class BankPixBillingTest {

    /**
     * One facade and one implementation instance are shared by all tests; neither holds per-test
     * state in the code shown here.
     */
    private static final BankPixBilling pix = new BankPixBilling();
    private static final SantanderPixImpl impl = new SantanderPixImpl();
    /**
     * Issued once in setup, then used by every test except the production test, which issues its
     * own token.
     */
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        ProcessResult<BankCredentials, BankToken> res = pix.getToken(StandIn.credentials());
        // Asserting here fails the whole class early if no token can be issued, rather than
        // letting each test fail on a null token.
        assertEquals(ResultStatusType.OK, res.getStatus());
        token = res.getResult();
    }

    /**
     * A random UUID with its four hyphens removed gives 32 hex characters, so every charge or
     * webhook id is new and tests never collide in the service's shared state.
     */
    private static String txid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Returns the created charge; the caller keeps the txid it passed in, since the lookup and
     * cancel tests need that id.
     */
    private static PixNow createPixNow(String txid) throws Exception {
        PixNowParams params = new PixNowParams();
        params.setPixId(txid);
        params.setKey("pix@fenrevio.com.br");
        params.setDescription("Pedido 1001");
        params.setValue(150.25);
        params.setCalendar(new PixNowParams.Calendar());
        // An expiry of 3600 seconds is read back unchanged by the lookup test.
        params.getCalendar().setExpirationSeconds(3600);
        params.setPayer(new PixNowParams.Payer());
        params.getPayer().setDocument("11222333000181");
        params.getPayer().setDocumentType(DocumentType.CNPJ);
        params.getPayer().setName("Comercial Exemplo Ltda");
        PixNowParams.AdditionalInformation first = new PixNowParams.AdditionalInformation();
        first.setKey("pedido");
        first.setValue("1001");
        PixNowParams.AdditionalInformation second = new PixNowParams.AdditionalInformation();
        second.setKey("loja");
        second.setValue("centro");
        // The two information items are checked only by count after creation.
        params.setInformation(List.of(first, second));
        ProcessResult<PixNowParams, PixNow> res = pix.createPixNow(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        return res.getResult();
    }

    /**
     * The due date is ten days after the current date, and createsPixDue compares it against
     * LocalDate.now().plusDays(10) computed again.
     */
    private static PixDue createPixDue(String txid) throws Exception {
        PixDueParams params = new PixDueParams();
        params.setPixId(txid);
        params.setKey("pix@fenrevio.com.br");
        params.setDescription("Mensalidade junho");
        params.setCalendar(new PixDueParams.Calendar());
        params.getCalendar().setPixDueDate(LocalDate.now().plusDays(10));
        params.getCalendar().setPixDueDaysAfter(30);
        params.setPayer(new PixDueParams.Payer());
        params.getPayer().setDocument("12345678909");
        params.getPayer().setDocumentType(DocumentType.CPF);
        params.getPayer().setName("Maria da Silva");
        params.getPayer().setAddress("Rua das Flores, 10");
        params.getPayer().setCity("Campinas");
        params.getPayer().setPostalCode("13010000");
        // The state enum SP is returned by the lookup as the plain text "SP".
        params.getPayer().setStateAbbreviationType(StateAbbreviationType.SP);
        params.setValues(new PixDueParams.Values());
        params.getValues().setValue(320.0);
        params.getValues().setFineValue(2.0);
        // The fine is a percentage (2.0) while the discount is a fixed value (10.0), and the
        // created charge keeps the two value types apart.
        params.getValues().setFineValueType(ValueType.PERCENTAGE);
        params.getValues().setDiscountValue(10.0);
        params.getValues().setDiscountValueType(ValueType.VALUE);
        ProcessResult<PixDueParams, PixDue> res = pix.createPixDue(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        return res.getResult();
    }

    /**
     * The webhook URL ends in the key itself, so each webhook created here has its own URL and can
     * be matched back to its key.
     */
    private static WebhookPix createWebhook(String key) throws Exception {
        WebhookPixParam params = new WebhookPixParam();
        params.setDictKey(key);
        params.setWebHookUrl("https://erp.fenrevio.com.br/pix/" + key);
        ProcessResult<WebhookPixParam, WebhookPix> res = pix.createWebhook(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        return res.getResult();
    }

    @Test
    void createsPixNow() throws Exception {
        String txid = txid();
        PixNow now = createPixNow(txid);
        assertEquals(txid, now.getTransationPixId());
        assertEquals(StatusPixType.ACTIVE, now.getStatusType());
        assertNotNull(now.getLocation());
        assertNotNull(now.getCalendar().getCreationDate());
        assertEquals("11222333000181", now.getPayer().getDocument());
        assertEquals(DocumentType.CNPJ, now.getPayer().getDocumentType());
        assertEquals("Comercial Exemplo Ltda", now.getPayer().getName());
        assertEquals(2, now.getInformation().size());
    }

    @Test
    void looksUpPixNow() throws Exception {
        String txid = txid();
        createPixNow(txid);
        PixNowListParams params = new PixNowListParams();
        params.setPixId(txid);
        // The lookup of an immediate charge is called on the implementation directly, with the
        // same token.
        ProcessResult<PixNowListParams, PixNow> res = impl.listPixNow(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        assertEquals(txid, res.getResult().getTransationPixId());
        assertEquals("Pedido 1001", res.getResult().getDescription());
        assertEquals(3600, res.getResult().getCalendar().getExpirationSeconds());
    }

    @Test
    void cancelsPixNowThenLookupAnswers404() throws Exception {
        String txid = txid();
        createPixNow(txid);
        PixNowCancelParams cancel = new PixNowCancelParams();
        cancel.setPixId(txid);
        // The first cancel returns true; cancelling the same txid again returns false rather than
        // throwing.
        assertTrue(pix.cancelPixNow(token, cancel).getResult());
        assertFalse(pix.cancelPixNow(token, cancel).getResult());

        PixNowListParams params = new PixNowListParams();
        params.setPixId(txid);
        ProcessResult<PixNowListParams, PixNow> res = impl.listPixNow(token, params);
        // A lookup after cancelling is an ERROR result with status 404, a parsed error item whose
        // code is "404", and no result object.
        assertEquals(ResultStatusType.ERROR, res.getStatus());
        assertEquals(404, res.getResponse().getStatusResponseCode());
        assertEquals("404", res.getResponse().getErrors().get(0).getCode());
        assertNull(res.getResult());
    }

    @Test
    void createsPixDue() throws Exception {
        String txid = txid();
        PixDue due = createPixDue(txid);
        assertEquals(txid, due.getPixId());
        assertEquals(StatusPixType.ACTIVE, due.getStatus());
        assertEquals(LocalDate.now().plusDays(10), due.getCalendar().getPixDueDate());
        assertNotNull(due.getCalendar().getPixIssueDate());
        assertEquals("Maria da Silva", due.getPayer().getName());
        assertEquals(DocumentType.CPF, due.getPayer().getDocumentType());
        assertEquals("Mensalidade junho", due.getDescription());
        assertEquals(ValueType.PERCENTAGE, due.getValue().getFineValueType());
        assertEquals(ValueType.VALUE, due.getValue().getDiscountValueType());
    }

    @Test
    void looksUpPixDue() throws Exception {
        String txid = txid();
        createPixDue(txid);
        PixDueListParams params = new PixDueListParams();
        params.setPixId(txid);
        ProcessResult<PixDueListParams, PixDue> res = pix.listPixDue(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        assertEquals(txid, res.getResult().getPixId());
        assertEquals(320.0, res.getResult().getValue().getValue());
        // The payer state set from the enum SP comes back from the lookup as the text "SP".
        assertEquals("SP", res.getResult().getPayer().getState());
    }

    @Test
    void cancelsPixDue() throws Exception {
        String txid = txid();
        createPixDue(txid);
        PixDueCancelParams cancel = new PixDueCancelParams();
        cancel.setPixId(txid);
        assertTrue(pix.cancelPixDue(token, cancel).getResult());
        assertFalse(pix.cancelPixDue(token, cancel).getResult());

        PixDueListParams params = new PixDueListParams();
        params.setPixId(txid);
        assertEquals(404, pix.listPixDue(token, params).getResponse().getStatusResponseCode());
    }

    @Test
    void listsReceivedPix() throws Exception {
        PixListAllParams params = new PixListAllParams();
        // The window covers the whole month of May 2024, from midnight on the first to 23:59:59 on
        // the 31st.
        params.setInitialDate(LocalDateTime.of(2024, 5, 1, 0, 0));
        params.setFinalDate(LocalDateTime.of(2024, 5, 31, 23, 59, 59));
        ProcessResult<PixListAllParams, PixListAll> res = pix.listAll(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        List<PixListAll.PixRecebido> received = res.getResult().getPixRecebidos();
        // Comparing as a set ignores the order and any repeats of the two received values, 110.5
        // and 42.0.
        assertEquals(Set.of(110.5, 42.0), received.stream().map(PixListAll.PixRecebido::getValor).collect(Collectors.toSet()));
        assertTrue(received.stream().anyMatch(r -> "11222333000181".equals(r.getPagador().getCpfCnpj())));
    }

    @Test
    void asksForReturnAndLooksItUp() throws Exception {
        PixReturnParams params = new PixReturnParams();
        params.setEndToEndTransaction("E18236120202405101403s0123456789");
        // The return id is "dev" plus the first 12 characters of a fresh txid, 15 characters in
        // all, so each run asks for a new return.
        params.setReturnTransactionId("dev" + txid().substring(0, 12));
        params.setDocument("90400888000142");
        params.setReturnValue(10.5);
        ProcessResult<PixReturnParams, PixReturn> res = pix.pixReturn(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        assertEquals(params.getReturnTransactionId(), res.getResult().getReturnId());
        assertEquals("DEVOLVIDO", res.getResult().getStatusType());
        // The return's creation date is the current day.
        assertEquals(LocalDate.now(), res.getResult().getCreationDate());

        PixReturnListParams list = new PixReturnListParams();
        list.setEndToEndTransaction(params.getEndToEndTransaction());
        list.setReturnTransactionId(params.getReturnTransactionId());
        ProcessResult<PixReturnListParams, PixReturn> found = pix.listPixReturn(token, list);
        assertEquals(ResultStatusType.OK, found.getStatus());
        assertEquals(10.5, found.getResult().getValue());
        // Looking the return up by end-to-end id and return id gives back the same transaction id
        // that the request returned.
        assertEquals(res.getResult().getReturnTransactionId(), found.getResult().getReturnTransactionId());
    }

    /**
     * Production names the due charge and the return by the same paths as homologation, so a due
     * charge created in homologation is found and a return is asked on the production host.
     */
    @Test
    void productionUsesTheDueChargeAndReturnPaths() throws Exception {
        // Fresh credentials are built because setEnvironmentType mutates the object, and the
        // shared token's credentials must stay in homologation.
        BankCredentials credentials = StandIn.credentials();
        credentials.setEnvironmentType(EnvironmentType.PRODUCAO);
        BankToken production = pix.getToken(credentials).getResult();
        String txid = txid();
        // The due charge is created with the homologation token, and the production lookup below
        // still finds it.
        createPixDue(txid);
        PixDueListParams due = new PixDueListParams();
        due.setPixId(txid);
        assertEquals(txid, pix.listPixDue(production, due).getResult().getPixId());

        PixReturnParams params = new PixReturnParams();
        params.setEndToEndTransaction("E18236120202405101403s0123456789");
        params.setReturnTransactionId("dev" + txid().substring(0, 12));
        // Unlike the homologation return test, no document is set here, and the return is still
        // reported as DEVOLVIDO.
        params.setReturnValue(7.0);
        assertEquals("DEVOLVIDO", pix.pixReturn(production, params).getResult().getStatusType());
    }

    @Test
    void createsWebhook() throws Exception {
        String key = txid();
        WebhookPix hook = createWebhook(key);
        assertEquals(key, hook.getDictKey());
        assertEquals("https://erp.fenrevio.com.br/pix/" + key, hook.getWebhookUrl());
        // The webhook's creation date is the current day.
        assertEquals(LocalDate.now(), hook.getCreationDate());
    }

    @Test
    void looksUpWebhook() throws Exception {
        String key = txid();
        createWebhook(key);
        WebhookPixListParam params = new WebhookPixListParam();
        params.setDictKey(key);
        ProcessResult<WebhookPixListParam, WebhookPix> res = pix.listWebHooks(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        assertEquals(key, res.getResult().getDictKey());
    }

    @Test
    void listsAllWebhooks() throws Exception {
        String first = txid();
        String second = txid();
        createWebhook(first);
        createWebhook(second);
        WebhookPixListAllParam params = new WebhookPixListAllParam();
        // Both dates are today, so the listing includes every webhook created today, including
        // those made by other tests.
        params.setInitialDate(LocalDate.now());
        params.setFinalDate(LocalDate.now());
        ProcessResult<WebhookPixListAllParam, WebhookPixListAll> res = pix.listAllWebHooks(token, params);
        assertEquals(ResultStatusType.OK, res.getStatus());
        List<String> keys = res.getResult().getWebhooks().stream().map(WebhookPix::getDictKey).toList();
        // containsAll is used instead of equality because webhooks from other tests in the same
        // run may appear too.
        assertTrue(keys.containsAll(List.of(first, second)));
        // The total element count equals the listed size, so every matching webhook fits on the
        // one page returned.
        assertEquals(keys.size(), res.getResult().getPageable().getTotalElements());
    }

    @Test
    void cancelsWebhook() throws Exception {
        String key = txid();
        createWebhook(key);
        WebhookPixCancelParam cancel = new WebhookPixCancelParam();
        cancel.setDictKey(key);
        // Cancelling a webhook behaves like cancelling a charge: true the first time, false for
        // the same key again, then the lookup answers 404.
        assertTrue(pix.cancelWebhook(token, cancel).getResult());
        assertFalse(pix.cancelWebhook(token, cancel).getResult());

        WebhookPixListParam params = new WebhookPixListParam();
        params.setDictKey(key);
        assertEquals(404, pix.listWebHooks(token, params).getResponse().getStatusResponseCode());
    }

    @Test
    void rejectsChargeWithoutKeyAndSendsNothing() throws Exception {
        // No key or description is set, and the payer has no name, so the request fails
        // validation.
        PixNowParams params = new PixNowParams();
        params.setPixId(txid());
        params.setValue(5.0);
        params.setCalendar(new PixNowParams.Calendar());
        params.setPayer(new PixNowParams.Payer());
        params.getPayer().setDocument("12345678909");
        params.getPayer().setDocumentType(DocumentType.CPF);
        ProcessResult<PixNowParams, PixNow> res = pix.createPixNow(token, params);
        assertEquals(ResultStatusType.ERROR_VALIDATION, res.getStatus());
        // The first constraint reported is the missing key, and the null response shows that no
        // request was sent.
        assertEquals("key", res.getContraintValidation().get(0).name());
        assertNull(res.getResponse());
    }

    @Test
    void rejectsBankWithoutImplementation() {
        // A bank type without a Pix implementation makes getToken throw BankNotSupportedException
        // instead of returning an error result.
        BankCredentials other = new BankCredentials(BankType.ITAU, EnvironmentType.HOMOLOGACAO);
        assertThrows(BankNotSupportedException.class, () -> pix.getToken(other));
    }
}
