/*
 * Translates Santander slip-payment JSON to and from the module's model objects. The two parsing
 * methods read the response body into a Jackson tree and hand each payment object to
 * nodeToBankSlipPay. The listing variant also builds a Pageable from the paging block. Parse
 * failures are logged and rethrown as BankException. The two writing methods build org.json
 * request bodies, one to register a payment and one to confirm it.
 */
package com.fenrevio.basementorbanks.services.impl.payments.slip.impl.santander;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.slip.SlipPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPay;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.slip.model.SlipPayParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SantanderSlipPayConverter extends BankJsonConverter implements SlipPayConverter {

    @Override
    public SlipPay textToBankSlipPay(String body, EnvironmentType environmentType) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();

            // readTree parses the whole body at once, so malformed JSON surfaces here as an
            // IOException subclass and goes to the catch below.
            JsonNode root = mapper.readTree(body);

            return nodeToBankSlipPay(root);
        } catch (IOException ex) {
            // Logs at SEVERE with no message, then wraps the cause, so callers only ever see
            // BankException.
            Logger.getLogger(SantanderSlipPayConverter.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException(ex);
        }
    }

    /**
     * Parses a paged listing: the paging counters come from the _pageable object, and each element
     * of the _content array becomes one SlipPay.
     */
    @Override
    public SlipPayListAll textToBankSlipListAllPay(String body, EnvironmentType environmentType) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            SlipPayListAll listAll = new SlipPayListAll();

            JsonNode root = mapper.readTree(body);

            // findValue searches the whole tree, so _pageable is taken from wherever it first
            // appears, not only at the top level. It yields null when no such field exists.
            JsonNode pageableNode = root.findValue("_pageable");
            Integer offset = asInt(pageableNode, "_offset");
            Integer pageNumber = asInt(pageableNode, "_pageNumber");
            Integer pageElements = asInt(pageableNode, "_pageElements");
            Integer totalPages = asInt(pageableNode, "_totalPages");
            Integer totalElements = asInt(pageableNode, "_totalElements");

            Pageable page = new Pageable();

            page.setOffset(offset);
            page.setPageElements(pageElements);
            page.setPageNumber(pageNumber);
            page.setTotalElements(totalElements);
            page.setTotalPages(totalPages);

            listAll.setPageable(page);

            List<JsonNode> pays = asList(root, "_content");

            // LinkedList keeps insertion order, so the resulting list follows the order of the
            // _content array.
            List<SlipPay> data = new LinkedList<>();

            // Each array element is passed as the root, so the nested lookups in nodeToBankSlipPay
            // stay inside that one payment rather than matching fields of its neighbours.
            for (JsonNode pay : pays) {
                data.add(nodeToBankSlipPay(pay));
            }

            listAll.setSlipPay(data);

            return listAll;
        } catch (IOException ex) {
            Logger.getLogger(SantanderSlipPayConverter.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException(ex);
        }
    }

    /**
     * Maps one payment object onto a SlipPay. Scalar fields go through the inherited as* helpers.
     * Each nested block (debitAccount, payer, finalPayer, beneficiary, finalBeneficiary,
     * partialPayment, transaction) is built only when findValue locates it; otherwise that
     * property stays unset on the result.
     */
    private SlipPay nodeToBankSlipPay(JsonNode root) {
        SlipPay slipPay = new SlipPay();

        String id = asText(root, "id");
        String code = asText(root, "code");

        slipPay.setId(id);
        slipPay.setCode(code);

        // findValue also descends into child objects, so a debitAccount field nested deeper in the
        // payment is picked up if it is the first match.
        JsonNode debitAccount = root.findValue("debitAccount");

        if (debitAccount != null) {

            SlipPay.Account acc = new SlipPay.Account();

            acc.setBranch(asText(debitAccount, "branch"));
            acc.setNumber(asText(debitAccount, "number"));

            slipPay.setDebitAccount(acc);

        }

        slipPay.setStatusType(asText(root, "status"));
        slipPay.setRejectReason(asText(root, "rejectReason"));
        slipPay.setRejectCode(asText(root, "rejectCode"));
        // Both dates use the same TRACE_FORMATTER mask that objectToText uses when writing
        // paymentDate.
        slipPay.setDueDate(asLocalDate(root, "dueDate", UtilDate.Mask.TRACE_FORMATTER));
        slipPay.setAccountingDate(asLocalDate(root, "accountingDate", UtilDate.Mask.TRACE_FORMATTER));
        slipPay.setNominalValue(asDouble(root, "nominalValue"));
        slipPay.setDeductedValue(asDouble(root, "deductedValue"));
        slipPay.setAddedValue(asDouble(root, "addedValue"));
        slipPay.setTotalValue(asDouble(root, "totalValue"));
        slipPay.setDocumentKind(asText(root, "documentKind"));
        slipPay.setDocumentKindCode(asText(root, "documentKindCode"));
        slipPay.setTags(asStringList(root, "tags"));
        slipPay.setPaymentValue(asDouble(root, "paymentValue"));

        JsonNode payer = root.findValue("payer");

        if (payer != null) {

            SlipPay.Payer acc = new SlipPay.Payer();

            acc.setDocumentNumber(asText(payer, "documentNumber"));
            // Payer and finalPayer share the Payer type. The document type text is turned into the
            // enum through DocumentType.get.
            acc.setDocumentType(DocumentType.get(asText(payer, "documentType")));
            acc.setName(asText(payer, "name"));

            slipPay.setPayer(acc);

        }

        JsonNode finalPayer = root.findValue("finalPayer");

        if (finalPayer != null) {

            SlipPay.Payer acc = new SlipPay.Payer();

            acc.setDocumentNumber(asText(finalPayer, "documentNumber"));
            acc.setDocumentType(DocumentType.get(asText(finalPayer, "documentType")));
            acc.setName(asText(finalPayer, "name"));

            slipPay.setFinalPayer(acc);

        }

        JsonNode beneficiary = root.findValue("beneficiary");

        if (beneficiary != null) {

            // The beneficiary blocks mirror the payer ones but fill the Beneficiary type.
            SlipPay.Beneficiary acc = new SlipPay.Beneficiary();

            acc.setDocumentNumber(asText(beneficiary, "documentNumber"));
            acc.setDocumentType(DocumentType.get(asText(beneficiary, "documentType")));
            acc.setName(asText(beneficiary, "name"));

            slipPay.setBeneficiary(acc);

        }

        JsonNode finalBeneficiary = root.findValue("finalBeneficiary");

        if (finalBeneficiary != null) {

            SlipPay.Beneficiary acc = new SlipPay.Beneficiary();

            acc.setDocumentNumber(asText(finalBeneficiary, "documentNumber"));
            acc.setDocumentType(DocumentType.get(asText(finalBeneficiary, "documentType")));
            acc.setName(asText(finalBeneficiary, "name"));

            slipPay.setFinalBeneficiary(acc);

        }

        JsonNode partialPayment = root.findValue("partialPayment");

        if (partialPayment != null) {

            // Holds the partial-payment bounds and the amount already paid, each read as a double.
            SlipPay.PartialPayment acc = new SlipPay.PartialPayment();

            acc.setMin(asDouble(partialPayment, "min"));
            acc.setMax(asDouble(partialPayment, "max"));
            acc.setPayed(asDouble(partialPayment, "payed"));

            slipPay.setPartialPayment(acc);

        }

        JsonNode transaction = root.findValue("transaction");

        if (transaction != null) {

            SlipPay.Transaction acc = new SlipPay.Transaction();

            acc.setValue(asDouble(transaction, "value"));
            acc.setCode(asText(transaction, "code"));
            // Unlike dueDate and accountingDate, the transaction date is read as a date-time with
            // no explicit mask.
            acc.setTransactionDate(asLocalDateTime(transaction, "date"));

            slipPay.setTransaction(acc);

        }

        return slipPay;
    }

    /**
     * Builds the registration body sent by POST in SantanderSlipPayImpl.create. It carries the
     * payment id, the code, the paymentDate formatted with TRACE_FORMATTER, and the tags.
     */
    @Override
    public String objectToText(SlipPayParams vo, EnvironmentType environmentType) throws BankException {

        JSONObject root = new JSONObject();

        root.put("id", vo.getSlipPaymentId());
        root.put("code", vo.getCode());
        root.put("paymentDate", UtilDate.dateToStr(vo.getPaymentDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("tags", vo.getTags());

        return root.toString();

    }

    /**
     * Builds the confirmation body sent by PATCH in SantanderSlipPayImpl.create. It carries the
     * payment value, the optional debit account, the optional final payer and the status.
     */
    @Override
    public String objectToTextConfirmation(SlipPayParams vo, EnvironmentType environmentType) throws BankException {

        JSONObject root = new JSONObject();

        root.put("paymentValue", vo.getPaymentValue());

        // The debitAccount and finalPayer objects are added only when set on the params; otherwise
        // those keys are absent from the JSON.
        if (vo.getDebitAccount() != null) {

            JSONObject debitAccount = new JSONObject();

            debitAccount.put("branch", vo.getDebitAccount().getBranch());
            debitAccount.put("number", vo.getDebitAccount().getNumber());

            root.put("debitAccount", debitAccount);

        }

        if (vo.getFinalPayer() != null) {

            JSONObject finalPayer = new JSONObject();

            finalPayer.put("name", vo.getFinalPayer().getName());

            // Only DocumentType.CNPJ is written as CNPJ, and any other value, null included, is
            // sent as CPF. Objects.equals avoids a NullPointerException when no type is set.
            if (Objects.equals(DocumentType.CNPJ, vo.getFinalPayer().getDocumentType())) {
                finalPayer.put("documentType", "CNPJ");
            } else {
                finalPayer.put("documentType", "CPF");
            }

            finalPayer.put("documentNumber", vo.getFinalPayer().getDocumentNumber());

            root.put("finalPayer", finalPayer);

        }

        root.put("status", vo.getStatusType());

        return root.toString();
    }

}
