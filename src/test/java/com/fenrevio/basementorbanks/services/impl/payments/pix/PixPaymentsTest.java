/*
 * Checks Pix payments through SantanderPixPayImpl. Each payment is sent by a key, by a QR code or
 * to a bank account, and is expected back already AUTHORIZED with its transaction. The params and
 * byKey helpers build the requests, and each test uses a new random workspace id, which keeps the
 * list counts exact. The token is fetched once and carried inside each params object.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander.SantanderPixPayImpl;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Pix payments through SantanderPixPayImpl (created, then authorized), against the bank's
 * stand-in.
 */
class PixPaymentsTest {

    /**
     * Built directly, so these tests call this one implementation without a factory.
     */
    private static final SantanderPixPayImpl pix = new SantanderPixPayImpl();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = pix.getToken(StandIn.credentials()).getResult();
    }

    /**
     * The caller supplies the payment id as a new UUID, and the answer echoes it back as its id.
     * The debit account and remittance text are the same in every request.
     */
    private static PixPayParams params(String workspaceId, double value) {
        PixPayParams params = new PixPayParams(token);
        params.setWorkspaceId(workspaceId);
        params.setPixPaymentId(UUID.randomUUID().toString());
        params.setPaymentValue(value);
        params.setRemittanceInformation("Pedido 1234");
        PixPayParams.Account account = new PixPayParams.Account();
        account.setBranch("0001");
        account.setNumber("130000001");
        params.setDebitAccount(account);
        return params;
    }

    /**
     * Adds the key destination to the base request. Tests that need a QR code or account
     * destination use params directly instead.
     */
    private static PixPayParams byKey(String workspaceId, double value) {
        PixPayParams params = params(workspaceId, value);
        PixPayParams.DICTPay key = new PixPayParams.DICTPay();
        key.setDictCodeType("EMAIL");
        key.setDictCode("financeiro@cliente.com.br");
        params.setDictPay(key);
        return params;
    }

    @Test
    void createByKey() throws Exception {
        PixPayParams params = byKey(UUID.randomUUID().toString(), 250.0);
        params.setTags(List.of("pedido-1234"));

        ProcessResult<PixPayParams, PixPay> result = pix.create(params);

        assertEquals(ResultStatusType.OK, result.getStatus());
        PixPay paid = result.getResult();
        assertEquals(params.getPixPaymentId(), paid.getId());
        assertEquals("AUTHORIZED", paid.getStatusType());
        assertEquals("financeiro@cliente.com.br", paid.getDictCode());
        assertEquals(250.0, paid.getTotalValue());
        assertEquals("", paid.getRejectCode());
        assertEquals(List.of("pedido-1234"), paid.getTags());
        assertEquals("130000001", paid.getDebitAccount().getNumber());
        assertEquals(250.0, paid.getTransaction().getValue());
        assertNotNull(paid.getTransaction().getCode());
        assertNotNull(paid.getTransaction().getTransactionDate());
        // The end-to-end id must start with the fixed prefix, followed by 12 digits and then 11
        // word characters.
        assertTrue(paid.getTransaction().getEndToEnd().matches("E90400888\\d{12}\\w{11}"));
    }

    @Test
    void createByQrCode() throws Exception {
        PixPayParams params = params(UUID.randomUUID().toString(), 89.9);
        PixPayParams.QRCodePay qrCode = new PixPayParams.QRCodePay();
        qrCode.setQrCode("00020101021226830014br.gov.bcb.pix2561qrpix.example.com/v2/cobv/9d36b84f5204000053039865802BR6304A1B2");
        // The town code is sent as a Long, but the answer returns it as text, as the assertion
        // below compares with "3550308".
        qrCode.setIbgeTownCode(3550308L);
        qrCode.setPaymentDate(LocalDate.of(2026, 12, 20));
        params.setQrCodePay(qrCode);

        PixPay paid = pix.create(params).getResult();

        assertEquals("AUTHORIZED", paid.getStatusType());
        assertEquals(qrCode.getQrCode(), paid.getQrCode());
        assertEquals("3550308", paid.getIbgeTownCode());
        assertEquals(LocalDate.of(2026, 12, 20), paid.getPaymentDate());
        assertEquals(89.9, paid.getTransaction().getValue());
    }

    @Test
    void createToAccount() throws Exception {
        PixPayParams params = params(UUID.randomUUID().toString(), 1200.0);
        PixPayParams.Beneficiary beneficiary = new PixPayParams.Beneficiary();
        beneficiary.setName("MARIA SOUZA");
        beneficiary.setDocumentType("CPF");
        beneficiary.setDocumentNumber("98765432100");
        beneficiary.setBankCode("341");
        beneficiary.setIspb("60701190");
        beneficiary.setBranchNumber("1500");
        beneficiary.setAccountNumber("123456");
        beneficiary.setAccountType("CONTA_CORRENTE");
        params.setBeneficiary(beneficiary);

        PixPay paid = pix.create(params).getResult();

        assertEquals("AUTHORIZED", paid.getStatusType());
        assertEquals("123456", paid.getBeneficiary().getAccountNumber());
        assertEquals("CONTA_CORRENTE", paid.getBeneficiary().getAccountType());
        assertEquals("60701190", paid.getBeneficiary().getIspb());
        // No payment date is sent for an account transfer, so the answer is expected to carry
        // today's date.
        assertEquals(LocalDate.now(), paid.getPaymentDate());
    }

    @Test
    void listOne() throws Exception {
        PixPayParams created = byKey(UUID.randomUUID().toString(), 75.5);
        // The result is ignored. The test relies on the payment id it chose itself to look the
        // payment up afterwards.
        pix.create(created);
        PixPayListParams params = new PixPayListParams(token);
        params.setWorkspaceId(created.getWorkspaceId());
        params.setPixPaymentId(created.getPixPaymentId());

        PixPay paid = pix.list(params).getResult();

        assertEquals(created.getPixPaymentId(), paid.getId());
        assertEquals("AUTHORIZED", paid.getStatusType());
        // The value is read through getNominalValue here, while createByKey reads getTotalValue.
        // Both are expected to equal the amount sent.
        assertEquals(75.5, paid.getNominalValue());
        assertEquals("Pedido 1234", paid.getRemittanceInformation());
    }

    @Test
    void listAll() throws Exception {
        // A fresh workspace means exactly these two payments are listed.
        String workspaceId = UUID.randomUUID().toString();
        pix.create(byKey(workspaceId, 10.0));
        pix.create(byKey(workspaceId, 20.0));
        PixPayListAllParams params = new PixPayListAllParams(token);
        params.setWorkspaceId(workspaceId);

        PixPayListAll all = pix.listAll(params).getResult();

        assertEquals(2, all.getContent().size());
        assertEquals(2, all.getPageable().getTotalElements());
        // The two values are summed, so the check passes whatever order the list comes back in.
        assertEquals(30.0, all.getContent().get(0).getTotalValue() + all.getContent().get(1).getTotalValue());
    }

    @Test
    void keyWithoutCodeSendsNothing() throws Exception {
        PixPayParams params = byKey(UUID.randomUUID().toString(), 10.0);
        // Only the key's code is cleared. The error names the nested path dictPay.dictCode, and no
        // request is sent.
        params.getDictPay().setDictCode(null);

        ProcessResult<PixPayParams, PixPay> result = pix.create(params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        assertEquals("dictPay.dictCode", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }
}
