/*
 * Checks payment receipts through SantanderReceiptImpl. The tests list an account's payments in a
 * period, create receipt file requests, list those requests, and read one request's file location.
 * The request helper returns the whole ProcessResult from createReceipt, so the same helper serves
 * both the success tests and the validation and bank-error tests. Each test uses a different
 * payment id, so the requests made by one test do not show up in another test's listing.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.impl.santander.SantanderReceiptImpl;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFileParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestParams;

import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SantanderReceiptImplTest {

    private static final SantanderReceiptImpl RECEIPTS = new SantanderReceiptImpl();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = RECEIPTS.getToken(StandIn.credentials()).getResult();
    }

    /**
     * Returns the result unwrapped so callers can check the status. A null paymentId is passed
     * through as given to test validation.
     */
    private static ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> request(String paymentId) throws Exception {
        ReceiptPayRequestParams params = new ReceiptPayRequestParams(token);
        params.setPaymentId(paymentId);
        return RECEIPTS.createReceipt(params);
    }

    @Test
    void listAllAnswersTheReceiptsOfTheAccountInThePeriod() throws Exception {
        ReceiptPayListAllParams params = new ReceiptPayListAllParams(token);
        // The setter names are used exactly as the params class declares them.
        params.setAccounBranch("0001");
        params.setAccounNumber("130000001");
        params.setInitialDate(LocalDateTime.of(2026, 12, 1, 0, 0));
        // The end of the period is set to the last second of the month, so payments on the final
        // day fall inside it.
        params.setFinalDate(LocalDateTime.of(2026, 12, 31, 23, 59, 59));

        ReceiptPayListAll all = RECEIPTS.listAll(params).getResult();

        assertEquals(2, all.getPayments().size());
        assertEquals("PAY-0001", all.getPayments().get(0).getPaymentId());
        assertEquals("TRIBUTOS", all.getPayments().get(1).getCategoryType());
        assertEquals(1500.00, all.getPayments().get(1).getValues().getMainValue());
        assertEquals("90400888000142", all.getPayments().get(0).getPayer().getDocumentNumber());
        assertEquals(DocumentType.CPF, all.getPayments().get(1).getPayer().getDocumentType());
    }

    @Test
    void createReceiptAsksForTheFile() throws Exception {
        ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> result = request("PAY-0001");

        assertEquals(ResultStatusType.OK, result.getStatus());
        assertNotNull(result.getResult().getReceiptRequestId());
        assertNotNull(result.getResult().getReceiptRequestDate());
        assertEquals("application/pdf", result.getResult().getMimeType());
        // The location is a relative path built from the payment id and the new request id, so it
        // can only be checked after the id is known.
        assertEquals("/consult_payment_receipts/v1/payment_receipts/PAY-0001/file_requests/"
                + result.getResult().getReceiptRequestId() + "/file", result.getResult().getLocation());
    }

    @Test
    void listAllRequestsAnswersEachRequestWithItsFileAndStatus() throws Exception {
        // Two requests for the same payment give exactly two entries. No other test asks for
        // receipts of PAY-0003.
        request("PAY-0003");
        request("PAY-0003");
        ReceiptPayRequestListAllParams params = new ReceiptPayRequestListAllParams(token);
        params.setPaymentId("PAY-0003");

        ReceiptPayRequestListAll all = RECEIPTS.listAllRequests(params).getResult();

        assertEquals(2, all.getRequests().size());
        assertEquals("AVAILABLE", all.getRequests().get(0).getStatusCode());
        assertEquals("/consult_payment_receipts/v1/payment_receipts/PAY-0003/file_requests/"
                + all.getRequests().get(0).getRequestId() + "/file", all.getRequests().get(0).getFileLocation());
    }

    @Test
    void downloadReceiptAnswersTheFileLocationAndStatus() throws Exception {
        // The request id from createReceipt is the key that downloadReceipt needs, together with
        // the same payment id.
        String requestId = request("PAY-0002").getResult().getReceiptRequestId();
        ReceiptPayFileParams params = new ReceiptPayFileParams(token);
        params.setPaymentId("PAY-0002");
        params.setReceiptRequestId(requestId);

        ReceiptPayFile file = RECEIPTS.downloadReceipt(params).getResult();

        assertEquals(requestId, file.getRequestId());
        assertEquals("AVAILABLE", file.getStatusCode());
        assertEquals("/consult_payment_receipts/v1/payment_receipts/PAY-0002/file_requests/" + requestId + "/file", file.getFileLocation());
        // Only its presence is checked, because the expiration time depends on when the request
        // was made.
        assertNotNull(file.getExpirationDate());
    }

    @Test
    void createReceiptWithoutPaymentIdIsNotSent() throws Exception {
        // A null payment id fails validation on paymentId, and the null response shows nothing was
        // sent.
        ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> result = request(null);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        assertEquals("paymentId", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }

    @Test
    void createReceiptOfAnUnknownPaymentAnswersTheBanksError() throws Exception {
        // Unlike the validation case, this request reaches the bank. The answer carries status
        // ERROR, no result, and the bank's 404 code with a message naming the payment id.
        ProcessResult<ReceiptPayRequestParams, ReceiptPayRequest> result = request("PAY-9999");

        assertEquals(ResultStatusType.ERROR, result.getStatus());
        assertNull(result.getResult());
        assertEquals("404", result.getResponse().getErrors().get(0).getCode());
        assertEquals("Payment receipt not found: PAY-9999", result.getResponse().getErrors().get(0).getDescription());
    }
}
