/*
 * Translates vehicle-tax payloads in both directions for this bank. Responses are parsed through
 * the JsonNode helpers inherited from BankJsonConverter, and request bodies are built with
 * org.json JSONObject. convertNode maps one payment object. It is shared by the single-payment
 * parser and by the list parser, which applies it to each page entry. Both paged parsers read the
 * same underscore-prefixed paging fields before walking _content.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.impl.santander;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.VehiclesTaxConverter;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxQuotaType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.constants.VehiclesTaxType;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

public class SantanderVehiclesConv extends BankJsonConverter implements VehiclesTaxConverter {

    /**
     * Builds one VehiclesTax from a payment object. The owner name, document fields, licensePlate
     * and enum codes are read flat from that object rather than from a nested owner object.
     */
    private VehiclesTax convertNode(JsonNode root, EnvironmentType environmentType) {
        VehiclesTax vehiclesTax = new VehiclesTax();
        vehiclesTax.setWorkspaceId(asText(root, "workspaceId"));
        vehiclesTax.setVehiclesTaxId(asText(root, "id"));
        // findValue searches this node and all its descendants and returns the first debitAccount
        // found. When none exists, the payment keeps no debit account.
        JsonNode debitAccount = root.findValue("debitAccount");
        if (debitAccount != null) {
            VehiclesTax.Account account = new VehiclesTax.Account();
            account.setBranch(asText(debitAccount, "branch"));
            account.setNumber(asText(debitAccount, "number"));
            vehiclesTax.setDebitAccount(account);
        }
        vehiclesTax.setStatus(asText(root, "status"));
        vehiclesTax.setRejectReason(asText(root, "rejectReason"));
        vehiclesTax.setTags(asStringList(root, "tags"));

        // An Owner is always attached, even when the payload carries no owner fields.
        VehiclesTax.Owner owner = new VehiclesTax.Owner();
        owner.setName(asText(root, "owner"));
        owner.setDocumentNumber(asText(root, "documentNumber"));

        // Objects.equals tolerates a missing documentType. Any value other than the CNPJ value,
        // including absence, becomes CPF.
        if (Objects.equals(asText(root, "documentType"), DocumentType.CNPJ.getValue())) {
            owner.setDocumentType(DocumentType.CNPJ);
        } else {
            owner.setDocumentType(DocumentType.CPF);
        }
        vehiclesTax.setOwner(owner);
        vehiclesTax.setLicensePlate(asText(root, "licensePlate"));
        // An unmapped quotaType, taxType or state throws and aborts the whole conversion.
        vehiclesTax.setQuotaType(VehiclesTaxQuotaType.get(asText(root, "quotaType")));
        vehiclesTax.setStateType(StateAbbreviationType.get(asText(root, "stateAbbreviation")));
        vehiclesTax.setRenavam(asText(root, "renavam"));
        vehiclesTax.setTaxType(VehiclesTaxType.get(asText(root, "taxType")));
        vehiclesTax.setExerciseYear(asInt(root, "exerciseYear"));
        // paymentDate uses the same TRACE_FORMATTER mask that objectToText writes, so the date
        // keeps one format in both directions.
        vehiclesTax.setPaymentDate(asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));
        vehiclesTax.setPaymentValue(asDouble(root, "paymentValue"));
        // Like debitAccount, transaction is found anywhere in the subtree and is set only when
        // present.
        JsonNode transactionNode = root.findValue("transaction");
        if (transactionNode != null) {
            Double valueTransaction = asDouble(transactionNode, "value");
            String codeTransaction = asText(transactionNode, "code");
            LocalDateTime dateTransaction = asLocalDateTime(transactionNode, "date");
            VehiclesTax.Transaction transaction = new VehiclesTax.Transaction();
            transaction.setValue(valueTransaction);
            transaction.setTransactionCode(codeTransaction);
            transaction.setTransactionDate(dateTransaction);
            vehiclesTax.setTransaction(transaction);
        }
        // Each quota reads its own quotaType, so the same unmapped-value rule applies per entry.
        List<JsonNode> quotasNode = asList(root, "quotas");
        // Quotas are kept in response order, and each reads its own dueDate with the
        // TRACE_FORMATTER mask.
        List<VehiclesTax.Quota> quotas = new LinkedList<>();
        for (JsonNode jsonNode : quotasNode) {
            VehiclesTax.Quota quota = new VehiclesTax.Quota();
            quota.setDueDate(asLocalDate(jsonNode, "dueDate", UtilDate.Mask.TRACE_FORMATTER));
            quota.setValue(asDouble(jsonNode, "value"));
            quota.setPayed(asBoolean(jsonNode, "payed"));
            quota.setQuotaType(VehiclesTaxQuotaType.get(asText(jsonNode, "quotaType")));
            quotas.add(quota);
        }
        vehiclesTax.setQuotas(quotas);
        return vehiclesTax;
    }

    /**
     * The confirmation body carries only the status and an optional debit account; no payment id
     * or amount goes into it.
     */
    @Override
    public String objectToTextConfirmation(VehiclesTaxParams params, EnvironmentType environmentType) throws BankException {
        JSONObject root = new JSONObject();

        // org.json's put removes the key for a null value, so a null status leaves status out of
        // the body.
        root.put("status", params.getStatusType());

        // The debit account is written only when set, matching the optional debitAccount that
        // convertNode reads.
        if (params.getDebitAccount() != null) {
            JSONObject account = new JSONObject();
            account.put("branch", params.getDebitAccount().getBranch());
            account.put("number", params.getDebitAccount().getNumber());
            root.put("debitAccount", account);
        }
        return root.toString();
    }

    /**
     * getValue is called directly on taxType, stateType and quotaType, so each must be non-null.
     * The matching isValid requires exactly these three, along with exerciseYear and renavam. A
     * null id simply drops the key.
     */
    @Override
    public String objectToText(VehiclesTaxParams params, EnvironmentType environmentType) {
        JSONObject root = new JSONObject();
        root.put("id", params.getVehiclesTaxId());
        root.put("renavam", params.getRenavam());
        root.put("taxType", params.getTaxType().getValue());
        root.put("exerciseYear", params.getExerciseYear());
        root.put("stateAbbreviation", params.getStateType().getValue());
        // The owner is optional, but when present its documentType must be non-null because
        // getValue is called on it.
        if (params.getOwner() != null) {
            root.put("documentType", params.getOwner().getDocumentType().getValue());
            root.put("documentNumber", params.getOwner().getDocumentNumber());
        }
        root.put("quotaType", params.getQuotaType().getValue());
        root.put("paymentDate", UtilDate.dateToStr(params.getPaymentDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("tags", params.getTags());
        return root.toString();
    }

    @Override
    public VehiclesTax textToVehiclesTax(String data, EnvironmentType environmentType) throws BankException {
        // getRoot parses the whole text into a JsonNode tree before mapping.
        JsonNode root = getRoot(data);
        return convertNode(root, environmentType);
    }

    /**
     * The paging counters come from the underscore-prefixed root fields. Each _content entry is
     * mapped with convertNode, so taxes follows response order and one failing entry fails the
     * whole page.
     */
    @Override
    public VehiclesTaxListAll textToVehiclesTaxListAll(String json, EnvironmentType environmentType) throws BankException {
        VehiclesTaxListAll listAll = new VehiclesTaxListAll();
        JsonNode root = getRoot(json);
        Pageable page = new Pageable();
        page.setOffset(asInt(root, "_offset"));
        page.setPageNumber(asInt(root, "_pageNumber"));
        page.setPageElements(asInt(root, "_pageElements"));
        page.setTotalPages(asInt(root, "_totalPages"));
        page.setTotalElements(asInt(root, "_totalElements"));
        listAll.setPageable(page);
        List<JsonNode> content = asList(root, "_content");
        List<VehiclesTax> taxes = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            taxes.add(convertNode(jsonNode, environmentType));
        }
        listAll.setTaxes(taxes);
        return listAll;
    }

    /**
     * Debit entries are flatter than payments: they have no id, account, transaction or quotas,
     * and the owner is only a name. They share the paging fields with textToVehiclesTaxListAll.
     */
    @Override
    public VehiclesTaxDebits textToVehiclesTaxDebits(String json, EnvironmentType environmentType) throws BankException {
        VehiclesTaxDebits debits = new VehiclesTaxDebits();
        JsonNode root = getRoot(json);
        Pageable page = new Pageable();
        page.setOffset(asInt(root, "_offset"));
        page.setPageNumber(asInt(root, "_pageNumber"));
        page.setPageElements(asInt(root, "_pageElements"));
        page.setTotalPages(asInt(root, "_totalPages"));
        page.setTotalElements(asInt(root, "_totalElements"));
        debits.setPageable(page);
        List<JsonNode> content = asList(root, "_content");
        List<VehiclesTaxDebits.Tax> taxes = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            VehiclesTaxDebits.Tax tax = new VehiclesTaxDebits.Tax();
            tax.setDueDate(asLocalDate(jsonNode, "dueDate", UtilDate.Mask.TRACE_FORMATTER));
            tax.setExerciseYear(asInt(jsonNode, "exerciseYear"));
            tax.setLicensePlate(asText(jsonNode, "licensePlate"));
            tax.setOwnerName(asText(jsonNode, "owner"));
            // An unmatched quotaType or taxType in any entry throws and stops the whole page from
            // parsing.
            tax.setQuotaType(VehiclesTaxQuotaType.get(asText(jsonNode, "quotaType")));
            tax.setRenavam(asText(jsonNode, "renavam"));
            tax.setStateAbbreviation(StateAbbreviationType.get(asText(jsonNode, "stateAbbreviation")));
            tax.setTaxType(VehiclesTaxType.get(asText(jsonNode, "taxType")));
            tax.setValue(asDouble(jsonNode, "value"));
            taxes.add(tax);
        }
        debits.setTaxes(taxes);
        return debits;
    }

}
