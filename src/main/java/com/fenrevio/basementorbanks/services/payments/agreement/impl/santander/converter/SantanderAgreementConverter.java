/*
 * Translates between Santander agreement-payment JSON and the library's agreement model. Incoming
 * text is parsed to a Jackson tree by getRoot. Every agreement node then goes through convertNode,
 * whether it is a single response or an entry of a paged listing, so both read paths map fields
 * the same way. The two objectToText overloads work the other way, using org.json to build request
 * bodies for creating an agreement and for confirming its payment. The date mask used to read
 * accountingDate is the same one used to write paymentDate.
 */
package com.fenrevio.basementorbanks.services.payments.agreement.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.payments.agreement.AgreementConverterInterface;
import com.fenrevio.basementorbanks.services.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.payments.agreement.model.AgreementParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

public class SantanderAgreementConverter extends BaseJsonConverter implements AgreementConverterInterface {

    /**
     * Maps one agreement node onto an Agreement. The payer, concessionary and transaction
     * sub-objects are filled only when their node is found; otherwise they stay unset.
     */
    private Agreement convertNode(JsonNode root) {
        Agreement ag = new Agreement();
        ag.setWorkspaceId(asText(root, "workspaceId"));
        ag.setAgreementId(asText(root, "id"));
        ag.setCode(asText(root, "code"));
        ag.setStatus(asText(root, "status"));
        ag.setRejectReason(asText(root, "rejectReason"));
        ag.setPaymentType(asText(root, "paymentType"));
        ag.setAccountingDate(asLocalDate(root, "accountingDate", UtilDate.Mask.TRACE_FORMATTER));
        ag.setTotalValue(asDouble(root, "totalValue"));
        ag.setTags(asStringList(root, "tags"));

        // Jackson's findValue searches this node and all its descendants and returns the first
        // match, or null when no field of that name exists anywhere below root.
        JsonNode payerNode = root.findValue("finalPayer");
        if (payerNode != null) {
            Agreement.Payer payer = new Agreement.Payer();
            payer.setName(asText(payerNode, "name"));
            String documentType = asText(payerNode, "documentType");
            // Only the exact text CPF yields CPF. Any other value, including a missing
            // documentType, is recorded as CNPJ.
            if(Objects.equals(documentType, "CPF")){
                payer.setDocumentType(DocumentType.CPF);
            } else {
                payer.setDocumentType(DocumentType.CNPJ);
            }
            payer.setDocumentNumber(asText(payerNode, "documentNumber"));
            ag.setFinalPayer(payer);
        }

        // Applies the same lookup and CPF/CNPJ rule as finalPayer, here to the concessionary
        // block.
        JsonNode beneficaryNode = root.findValue("concessionary");
        if (beneficaryNode != null) {
            Agreement.Concessionary concessionary = new Agreement.Concessionary();
            concessionary.setName(asText(beneficaryNode, "name"));
            String documentType = asText(beneficaryNode, "documentType");
            if(Objects.equals(documentType, "CPF")){
                concessionary.setDocumentType(DocumentType.CPF);
            } else {
                concessionary.setDocumentType(DocumentType.CNPJ);
            }
            concessionary.setDocumentNumber(asText(beneficaryNode, "documentNumber"));
            ag.setConcessionary(concessionary);
        }

        // The transaction date is read with asLocalDateTime and no mask, unlike accountingDate,
        // which is read with TRACE_FORMATTER.
        JsonNode transaction = root.findValue("transaction");
        if (transaction != null) {
            Double valueTransaction = asDouble(transaction, "value");
            String codeTransaction = asText(transaction, "code");
            LocalDateTime dateTransaction = asLocalDateTime(transaction, "date");
            Agreement.Transaction agreementTransaction = new Agreement.Transaction();
            agreementTransaction.setValue(valueTransaction);
            agreementTransaction.setTransactionCode(codeTransaction);
            agreementTransaction.setTransactionDate(dateTransaction);
            ag.setTransaction(agreementTransaction);
        }
        return ag;
    }

    /**
     * Builds the body for agreement creation. paymentDate is formatted with the same
     * TRACE_FORMATTER mask that convertNode uses to read accountingDate.
     */
    @Override
    public String objectToText(AgreementParams params) {
        JSONObject root = new JSONObject();
        root.put("id", params.getAgreementId());
        root.put("code", params.getCode());
        root.put("tags", params.getTags());
        root.put("paymentDate", UtilDate.dateToStr(params.getPaymentDate(), UtilDate.Mask.TRACE_FORMATTER));
        return root.toString();
    }

    @Override
    public Agreement textToAgreement(String data) throws BankException {
        JsonNode root = getRoot(data);
        return convertNode(root);
    }

    /**
     * Parses a paged listing. The paging counters sit at the top level under underscore-prefixed
     * names, and the agreements sit in the _content array.
     */
    @Override
    public AgreementListAll textToAgreementListAll(String json) throws BankException {
        AgreementListAll listAll = new AgreementListAll();
        JsonNode root = getRoot(json);

        Pageable page = new Pageable();
        page.setLimit(asInt(root, "_limit"));
        page.setOffset(asInt(root, "_offset"));
        page.setPageNumber(asInt(root, "_pageNumber"));
        page.setPageElements(asInt(root, "_pageElements"));
        page.setTotalPages(asInt(root, "_totalPages"));
        page.setTotalElements(asInt(root, "_totalElements"));
        listAll.setPageable(page);
        // Each element is mapped by convertNode in response order, and the LinkedList keeps that
        // order.
        List<JsonNode> content = asList(root, "_content");
        List<Agreement> agreements = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            agreements.add(convertNode(jsonNode));
        }
        listAll.setAgreements(agreements);

        return listAll;
    }

    /**
     * Builds the body for payment confirmation. The debitAccount and finalPayer objects are
     * written only when they are set on params, while paymentValue and status are always put.
     */
    @Override
    public String objectToText(AgreementConfirmationParams params) throws BankException {
        JSONObject root = new JSONObject();
        root.put("paymentValue", params.getPaymentValue());
        if (params.getDebitAccount() != null) {
            JSONObject acc = new JSONObject();
            acc.put("branch", params.getDebitAccount().getBranch());
            acc.put("number", params.getDebitAccount().getNumber());
            root.put("debitAccount", acc);
        }
        if (params.getFinalPayer() != null) {
            JSONObject payer = new JSONObject();
            payer.put("name", params.getFinalPayer().getName());
            payer.put("documentType", params.getFinalPayer().getDocumentType());
            payer.put("documentNumber", params.getFinalPayer().getDocumentNumber());
            root.put("finalPayer", payer);
        }
        root.put("status", params.getStatusType());
        return root.toString();
    }
}
