/*
 * Translates between Santander's agreement JSON and the agreement model. Responses are read as
 * Jackson trees through helpers inherited from BankJsonConverter. convertNode is the single
 * mapping from a JSON object to an Agreement; it is reused for a single-agreement response and for
 * every element of a paged list. Request bodies are built with org.json JSONObject, one shape for
 * creation and one for confirmation. The class has no fields, so one instance can serve any number
 * of calls.
 */
package com.fenrevio.basementorbanks.services.impl.payments.agreement.impl.santander;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.AgreementConverter;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.Agreement;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementConfirmationParams;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementListAll;
import com.fenrevio.basementorbanks.services.impl.payments.agreement.model.AgreementParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

public class SantanderAgreementConverter extends BankJsonConverter implements AgreementConverter {

    /**
     * Maps one agreement JSON object onto a new Agreement. The payer, concessionary and
     * transaction parts are filled only when their blocks are found; otherwise those properties
     * are left unset.
     */
    private Agreement convertNode(JsonNode root, EnvironmentType environmentType) {

        Agreement ag = new Agreement();
        ag.setWorkspaceId(asText(root, "workspaceId"));
        ag.setAgreementId(asText(root, "id"));
        ag.setCode(asText(root, "code"));
        ag.setStatus(asText(root, "status"));
        ag.setRejectReason(asText(root, "rejectReason"));
        ag.setPaymentType(asText(root, "paymentType"));
        // accountingDate is parsed with TRACE_FORMATTER, the same mask used to write paymentDate
        // into the creation body.
        ag.setAccountingDate(asLocalDate(root, "accountingDate", UtilDate.Mask.TRACE_FORMATTER));
        ag.setTotalValue(asDouble(root, "totalValue"));

        ag.setTags(asStringList(root,"tags"));

        // Jackson's findValue searches this node and all its descendants and returns null when no
        // field of that name exists, which is what the null check relies on.
        JsonNode payerNode = root.findValue("finalPayer");
        if (payerNode != null) {
            Agreement.Payer payer = new Agreement.Payer();
            payer.setName(asText(payerNode, "name"));

            String documentType = asText(payerNode, "documentType");
            // Only the exact string CPF maps to CPF. Any other value, including a missing
            // documentType, is treated as CNPJ.
            if (Objects.equals(documentType, "CPF")) {
                payer.setDocumentType(DocumentType.CPF);
            } else {
                payer.setDocumentType(DocumentType.CNPJ);
            }
            payer.setDocumentNumber(asText(payerNode, "documentNumber"));
            ag.setFinalPayer(payer);
        }
        // Same mapping as the payer block, read from the concessionary object, with the same
        // CPF-or-else-CNPJ rule.
        JsonNode beneficaryNode = root.findValue("concessionary");
        if (beneficaryNode != null) {
            Agreement.Concessionary concessionary = new Agreement.Concessionary();
            concessionary.setName(asText(beneficaryNode, "name"));

            String documentType = asText(beneficaryNode, "documentType");
            if (Objects.equals(documentType, "CPF")) {
                concessionary.setDocumentType(DocumentType.CPF);
            } else {
                concessionary.setDocumentType(DocumentType.CNPJ);
            }
            concessionary.setDocumentNumber(asText(beneficaryNode, "documentNumber"));
            ag.setConcessionary(concessionary);
        }

        JsonNode transaction = root.findValue("transaction");
        if (transaction != null) {
            Double valueTransaction = asDouble(transaction, "value");
            String codeTransaction = asText(transaction, "code");
            // Unlike accountingDate, the transaction date is read as a date-time without an
            // explicit mask.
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
     * Builds the creation body from id, code and tags, plus paymentDate formatted with
     * TRACE_FORMATTER. The environment type is accepted but does not change the shape of the body.
     */
    @Override
    public String objectToText(AgreementParams params, EnvironmentType environmentType) {
        JSONObject root = new JSONObject();

        root.put("id", params.getAgreementId());
        root.put("code", params.getCode());
        root.put("tags", params.getTags());

        root.put("paymentDate",UtilDate.dateToStr(params.getPaymentDate(),UtilDate.Mask.TRACE_FORMATTER));


        return root.toString();
    }

    /**
     * Parses a body holding a single agreement object; the connector uses it for the create,
     * confirm and single-lookup responses.
     */
    @Override
    public Agreement textToAgreement(String data, EnvironmentType environmentType) throws BankException {
        JsonNode root = getRoot(data);
        return convertNode(root, environmentType);
    }

    /**
     * Parses a paged response. Pagination metadata sits in underscore-prefixed fields at the root,
     * and the agreements are in the _content array.
     */
    @Override
    public AgreementListAll textToAgreementListAll(String json, EnvironmentType environmentType) throws BankException {
        AgreementListAll listAll = new AgreementListAll(); 

        JsonNode root = getRoot(json);

        // Pagination counts are copied as given in the response; nothing here recomputes or
        // cross-checks them.
        Pageable page = new Pageable();
        page.setOffset(asInt(root,"_offset"));
        page.setPageNumber(asInt(root,"_pageNumber"));
        page.setPageElements(asInt(root,"_pageElements"));
        page.setTotalPages(asInt(root,"_totalPages"));
        page.setTotalElements(asInt(root,"_totalElements"));
        listAll.setPageable(page);

        // Each element of _content goes through convertNode. The LinkedList keeps the response
        // order, and agreements is never null: a _content with no elements yields an empty list.
        List<JsonNode> content = asList(root,"_content");
        List<Agreement> agreements = new LinkedList<>();
    
        for(JsonNode jsonNode : content){
            agreements.add(convertNode(jsonNode,environmentType));
        }

        listAll.setAgreements(agreements);

        return listAll;
    }

	/**
	 * Builds the confirmation body with paymentValue and status at the root. debitAccount and
	 * finalPayer are added as nested objects only when they are set on the params.
	 */
	@Override
	public String objectToText(AgreementConfirmationParams params, EnvironmentType environmentType) throws BankException {
		JSONObject root = new JSONObject();

        root.put("paymentValue",params.getPaymentValue());
		// A null debit account leaves the debitAccount key out of the body entirely; the
		// confirmation validator places no rule on it.
		if(params.getDebitAccount() != null){
			JSONObject acc = new JSONObject();
			acc.put("branch", params.getDebitAccount().getBranch());
			acc.put("number", params.getDebitAccount().getNumber());
			root.put("debitAccount",acc);
		}
		// The confirmation validator nests a finalPayer check, so when this is called through
		// SantanderAgreementImpl this branch is the usual path.
		if(params.getFinalPayer() != null){
			JSONObject payer = new JSONObject();
			payer.put("name", params.getFinalPayer().getName());
			payer.put("documentType", params.getFinalPayer().getDocumentType());
			payer.put("documentNumber", params.getFinalPayer().getDocumentNumber());
			root.put("finalPayer",payer);
		}
        root.put("status",params.getStatusType());

		return root.toString();
	}

}
