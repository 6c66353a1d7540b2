/*
 * Converts between Santander pix JSON and the payment models. Reading uses the Codehaus Jackson
 * tree: toObjectPixPay parses one payment, and toObjectPixPayListAll parses a page plus its
 * content array; both hand each payment node to nodeToBankPixPay. Writing uses org.json: toText
 * builds the creation body and toTextConfirm builds the authorization body. Field reads go through
 * the inherited asText, asInt, asDouble and date helpers, and parse failures surface as a
 * BankException wrapping the IOException.
 */
package com.fenrevio.basementorbanks.services.payments.pix.impl.santander.converter;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.payments.pix.PixPayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPay;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayListAll;
import com.fenrevio.basementorbanks.services.payments.pix.model.PixPayParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Transforma o Json de retorno em objeto.
 */
public class SantanderPixPayConverter extends BaseJsonConverter implements PixPayConverterInterface {

    @Override
    public PixPay toObjectPixPay(String object) throws BankException {
        try {
            // A new ObjectMapper is built on each call, so no mapper is shared between
            // conversions.
            ObjectMapper mapper = new ObjectMapper();
            JsonNode root = mapper.readTree(object);
            return nodeToBankPixPay(root);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public PixPayListAll toObjectPixPayListAll(String object) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            PixPayListAll listAll = new PixPayListAll();
            JsonNode root = mapper.readTree(object);
            // findValue searches the root and its descendants, so the paging block is found even
            // when it is nested; it returns null when no _pageable field exists anywhere.
            JsonNode pageableNode = root.findValue("_pageable");

            Integer limit = asInt(pageableNode, "_limit");
            Integer offset = asInt(pageableNode, "_offset");
            Integer pageNumber = asInt(pageableNode, "_pageNumber");
            Integer pageElements = asInt(pageableNode, "_pageElements");
            Integer totalPages = asInt(pageableNode, "_totalPages");
            Integer totalElements = asInt(pageableNode, "_totalElements");
            // The six paging counters are copied unchanged, so _limit 10 with _offset 20 in the
            // response is stored as limit 10 and offset 20.
            Pageable page = new Pageable();
            page.setLimit(limit);
            page.setOffset(offset);
            page.setPageElements(pageElements);
            page.setPageNumber(pageNumber);
            page.setTotalElements(totalElements);
            page.setTotalPages(totalPages);
            listAll.setPageable(page);

            // Each element of _content is mapped on its own, so the recursive lookups inside
            // nodeToBankPixPay stay within one payment; the LinkedList keeps the response order.
            List<JsonNode> pays = asList(root, "_content");
            List<PixPay> payments = new LinkedList<>();
            for (JsonNode pay : pays) {
                payments.add(nodeToBankPixPay(pay));
            }
            listAll.setContent(payments);
            return listAll;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Builds a PixPay from one payment node. Most fields go through the inherited helpers, but id
     * and the three payer fields call findValue().asText() directly, so those keys must be
     * present, because findValue returns null when a key is absent. findValue also searches
     * descendants, so the first match in field order is the one used.
     */
    private PixPay nodeToBankPixPay(JsonNode root) {
        PixPay pixPay = new PixPay();
        String id = root.findValue("id").asText();
        pixPay.setId(id);
        JsonNode debitAccount = root.findValue("debitAccount");
        // debitAccount, payer, beneficiary and transaction are optional blocks; each nested
        // model's setter is called only when its node is found.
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
        // paymentDate and dueDate are parsed with the same TRACE_FORMATTER mask that toText uses
        // to write paymentDate, so the format stays the same in both directions.
        LocalDate paymentDate = asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER);
        String qrCodeIdentification = asText(root, "qrCodeIdentification");
        String remittanceInformation = asText(root, "remittanceInformation");
        LocalDate dueDate = asLocalDate(root, "dueDate", UtilDate.Mask.TRACE_FORMATTER);

        // Amounts are read as Double, and totalValue is stored as read, not recomputed from the
        // nominal, deducted and added values.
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
        // The status is stored as the raw text and is not checked against
        // SantanderPixPayStatusType.
        pixPay.setStatusType(status);
        pixPay.setTags(tags);
        pixPay.setTotalValue(totalValue);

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

        JsonNode beneficiary = root.findValue("beneficiary");
        if (beneficiary != null) {
            // Response names differ from the model: number becomes accountNumber and type becomes
            // accountType, the same names toText writes.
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

        JsonNode transaction = root.findValue("transaction");
        if (transaction != null) {
            Double valueTransaction = asDouble(transaction, "value");
            String codeTransaction = asText(transaction, "code");
            // The transaction date is read as a LocalDateTime without an explicit mask, unlike the
            // payment and due dates.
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
    public String toText(PixPayParams vo) {
        JSONObject root = new JSONObject();
        // org.json removes a key when it is put with a null value, so unset params fields are left
        // out of the body instead of being sent as null.
        root.put("id", vo.getPixPaymentId());
        root.put("remittanceInformation", vo.getRemittanceInformation());
        root.put("paymentValue", vo.getPaymentValue());

        // Only one payee form is written, in this priority: beneficiary account, then QR code,
        // then pix key. For example, params with both a beneficiary and a dictPay send only the
        // beneficiary block.
        if (vo.getBeneficiary() != null) {
            JSONObject beneficiary = new JSONObject();
            // Model names map to API names here: getBranchNumber goes out as branch, and
            // getAccountNumber goes out as number.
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
            root.put("paymentDate", UtilDate.dateToStr(vo.getQrCodePay().getPaymentDate(), UtilDate.Mask.TRACE_FORMATTER));
        } else if (vo.getDictPay() != null) {
            root.put("dictCode", vo.getDictPay().getDictCode());
            root.put("dictCodeType", vo.getDictPay().getDictCodeType());
        }

        return root.toString();
    }

    @Override
    public String toTextConfirm(PixPayParams vo) throws BankException {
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
