/*
 * Turns Santander Pix JSON into PixPay models and builds the JSON bodies for the create and
 * confirm requests. Parsing goes through a Jackson tree: the single-payment and paged-list entry
 * points both hand each payment node to nodeToBankPixPay. For a page, the pagination block is read
 * first and then every element of "_content". The field readers come from BankJsonConverter.
 * Jackson IOExceptions are rethrown as BankException, so callers handle one exception type.
 */
package com.fenrevio.basementorbanks.services.impl.payments.pix.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.pix.PixPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.pix.model.PixPayParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SantanderPixPayConverter extends BankJsonConverter implements PixPayConverter {


    @Override
    public PixPay toObjectPixPay(String data, EnvironmentType environmentType) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode root = mapper.readTree(data);
            return nodeToBankPixPay(root);
        } catch (IOException e) {
            throw new BankException(e);
        }
    }

    @Override
    public PixPayListAll toObjectPixPayListAll(String data, EnvironmentType environmentType) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            PixPayListAll listAll = new PixPayListAll();
            JsonNode root = mapper.readTree(data);
            // findValue returns the first "_pageable" match anywhere in the tree, nested objects
            // included, so the block need not sit at the top level.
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

            // Each "_content" element becomes one PixPay, in response order. An empty array yields
            // an empty content list rather than null.
            List<JsonNode> pays = asList(root, "_content");

            List<PixPay> payments = new LinkedList<>();
            for (JsonNode pay : pays) {
                payments.add(nodeToBankPixPay(pay));
            }
            listAll.setContent(payments);
            return listAll;
        } catch (IOException e) {
            throw new BankException(e);
        }
    }

    /**
     * Copies one payment node into a new PixPay. Lookups use findValue or the base-class readers,
     * both keyed by field name. Nested blocks (debitAccount, payer, beneficiary, transaction) are
     * attached only when found. A missing block leaves that property unset, so callers must
     * null-check it.
     */
    private PixPay nodeToBankPixPay(JsonNode root) {
        PixPay pixPay = new PixPay();
        // The node is expected to hold an "id" somewhere in its tree. Unlike the optional blocks,
        // this lookup has no null guard.
        String id = root.findValue("id").asText();
        pixPay.setId(id);
        JsonNode debitAccount = root.findValue("debitAccount");
        if (debitAccount != null) {
            String branch = asText(debitAccount, "branch");
            String number = asText(debitAccount, "number");
            PixPay.Account acc = new PixPay.Account();
            acc.setBranch(branch);
            acc.setNumber(number);
            pixPay.setDebitAccount(acc);
        }
        String status = asText(root, "status");
        String rejectCode = asText(root, "rejectCode");
        String rejectReason = asText(root, "rejectReason");
        List<String> tags = asStringList(root, "tags");
        String dictCodeType = asText(root, "dictCodeType");
        String dictCode = asText(root, "dictCode");
        String qrCode = asText(root, "qrCode");
        String ibgeTownCode = asText(root, "ibgeTownCode");


        // Both dates are parsed with the same TRACE_FORMATTER mask that toText uses to write
        // paymentDate. Sent and received dates therefore share one format.
        LocalDate paymentDate = asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER);
        String qrCodeIdentification = asText(root, "qrCodeIdentification");
        String remittanceInformation = asText(root, "remittanceInformation");
        LocalDate dueDate = asLocalDate(root, "dueDate", UtilDate.Mask.TRACE_FORMATTER);
        // Money amounts come back as Double values, not BigDecimal.
        Double nominalValue = asDouble(root, "nominalValue");
        Double deductedValue = asDouble(root, "deductedValue");
        Double addedValue = asDouble(root, "addedValue");
        Double totalValue = asDouble(root, "totalValue");


        pixPay.setAddedValue(addedValue);
        pixPay.setDeductedValue(deductedValue);
        pixPay.setDictCode(dictCode);
        pixPay.setDictCodeType(dictCodeType);
        pixPay.setDueDate(dueDate);
        pixPay.setIbgeTownCode(ibgeTownCode);
        pixPay.setNominalValue(nominalValue);
        pixPay.setPaymentDate(paymentDate);
        pixPay.setQrCode(qrCode);
        pixPay.setQrCodeIdentification(qrCodeIdentification);
        pixPay.setRejectReason(rejectReason);
        pixPay.setRejectCode(rejectCode);
        pixPay.setRemittanceInformation(remittanceInformation);
        pixPay.setStatusType(status);
        pixPay.setTags(tags);
        pixPay.setTotalValue(totalValue);


        // Payer fields are read with direct findValue calls rather than the helpers. When a payer
        // block is present, it must contain name, documentType and documentNumber.
        JsonNode payer = root.findValue("payer");
        if (payer != null) {
            String name = payer.findValue("name").asText();
            String documentType = payer.findValue("documentType").asText();
            String documentNumber = payer.findValue("documentNumber").asText();
            PixPay.Payer pixPayer = new PixPay.Payer();
            pixPayer.setDocumentNumber(documentNumber);
            pixPayer.setDocumentType(documentType);
            pixPayer.setName(name);
            pixPay.setPayer(pixPayer);
        }

        // The response field "number" maps to accountNumber and "type" maps to accountType. toText
        // writes these keys back the same way.
        JsonNode beneficiary = root.findValue("beneficiary");
        if (beneficiary != null) {
            String branch = asText(beneficiary, "branch");
            String ispb = asText(beneficiary, "ispb");
            String number = asText(beneficiary, "number");
            String type = asText(beneficiary, "type");
            String documentType = asText(beneficiary, "documentType");
            String documentNumber = asText(beneficiary, "documentNumber");
            String name = asText(beneficiary, "name");
            String bankCode = asText(beneficiary, "bankCode");
            PixPay.Beneficiary pixBeneficiary = new PixPay.Beneficiary();
            pixBeneficiary.setBranch(branch);
            pixBeneficiary.setAccountNumber(number);
            pixBeneficiary.setIspb(ispb);
            pixBeneficiary.setAccountType(type);
            pixBeneficiary.setBankCode(bankCode);
            pixBeneficiary.setDocumentNumber(documentNumber);
            pixBeneficiary.setDocumentType(documentType);
            pixBeneficiary.setName(name);
            pixPay.setBeneficiary(pixBeneficiary);
        }

        // The transaction timestamp is read as a LocalDateTime through the base-class reader, not
        // with the date mask used above.
        JsonNode transaction = root.findValue("transaction");
        if (transaction != null) {
            Double valueTransaction = asDouble(transaction, "value");
            String codeTransaction = asText(transaction, "code");
            LocalDateTime dateTransaction = asLocalDateTime(transaction, "date");
            String endToend = asText(transaction, "endToEnd");
            PixPay.Transaction pixTransaction = new PixPay.Transaction();
            pixTransaction.setValue(valueTransaction);
            pixTransaction.setCode(codeTransaction);
            pixTransaction.setTransactionDate(dateTransaction);
            pixTransaction.setEndToEnd(endToend);
            pixPay.setTransaction(pixTransaction);
        }
        return pixPay;
    }

    @Override
    public String toText(PixPayParams vo, EnvironmentType environmentType) {
        JSONObject root = new JSONObject();
        root.put("id", vo.getPixPaymentId());
        root.put("tags", vo.getTags());
        root.put("remittanceInformation", vo.getRemittanceInformation());
        root.put("paymentValue", vo.getPaymentValue());
        // Only one payment key kind is sent. Beneficiary account details win over a QR code, and a
        // QR code wins over a DICT key. With none of the three set, the body carries only id,
        // tags, remittance information and value.
        if (vo.getBeneficiary() != null) {
            JSONObject beneficiary = new JSONObject();
            beneficiary.put("branch", vo.getBeneficiary().getBranchNumber());
            beneficiary.put("number", vo.getBeneficiary().getAccountNumber());
            beneficiary.put("type", vo.getBeneficiary().getAccountType());
            beneficiary.put("documentType", vo.getBeneficiary().getDocumentType());
            beneficiary.put("documentNumber", vo.getBeneficiary().getDocumentNumber());
            beneficiary.put("name", vo.getBeneficiary().getName());
            beneficiary.put("bankCode", vo.getBeneficiary().getBankCode());
            beneficiary.put("ispb", vo.getBeneficiary().getIspb());
            root.put("beneficiary", beneficiary);
        } else if (vo.getQrCodePay() != null) {
            root.put("qrCode", vo.getQrCodePay().getQrCode());
            root.put("ibgeTownCode", vo.getQrCodePay().getIbgeTownCode());
            // The QR payment date is formatted with the same mask nodeToBankPixPay uses to parse
            // dates.
            root.put("paymentDate", UtilDate.dateToStr(vo.getQrCodePay().getPaymentDate(), UtilDate.Mask.TRACE_FORMATTER));
        } else if (vo.getDictPay() != null) {
            root.put("dictCode", vo.getDictPay().getDictCode());
            root.put("dictCodeType", vo.getDictPay().getDictCodeType());
        }
        return root.toString();
    }

    @Override
    public String toTextConfirm(PixPayParams vo, EnvironmentType environmentType) throws BankException {
        JSONObject root = new JSONObject();
        root.put("paymentValue", vo.getPaymentValue());
        root.put("status", vo.getStatusType());
        if (vo.getDebitAccount() != null) {
            JSONObject account = new JSONObject();
            account.put("branch", vo.getDebitAccount().getBranch());
            account.put("number", vo.getDebitAccount().getNumber());
            root.put("debitAccount", account);
        }
        return root.toString();
    }

}
