/*
 * Translates between the bank's vehicle-tax JSON and the domain models. Outgoing request bodies
 * are built with org.json, while responses are parsed into a Jackson tree by getRoot and read
 * through the inherited as* helpers. The private convertNode maps one tax record. Both the
 * single-record parser and the list parser use it, the list parser running it over each entry of
 * "_content". The list and debits parsers read the same underscore-prefixed paging keys into a
 * Pageable before mapping their entries, and no state is kept between calls.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.payments.vehicles.VehiclesTaxConverterInterface;
import com.fenrevio.basementorbanks.services.payments.vehicles.constants.VehiclesTaxQuotaType;
import com.fenrevio.basementorbanks.services.payments.vehicles.constants.VehiclesTaxType;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTax;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebits;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAll;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

public class SantanderVehiclesTaxConverter extends BaseJsonConverter implements VehiclesTaxConverterInterface {

    /**
     * Builds one VehiclesTax from a record node. The debit account and the transaction are only
     * created when their nodes exist, while the owner object and the quota list are always set.
     */
    private VehiclesTax convertNode(JsonNode root) {
        VehiclesTax vehiclesTax = new VehiclesTax();
        vehiclesTax.setWorkspaceId(asText(root, "workspaceId"));
        vehiclesTax.setVehiclesTaxId(asText(root, "id"));
        // findValue searches this node and all of its descendants, so a "debitAccount" nested
        // deeper in the record would also match. A null result means none was found, and the
        // account stays unset.
        JsonNode debitAccountNode = root.findValue("debitAccount");
        if (debitAccountNode != null) {
            VehiclesTax.Account debitAccount = new VehiclesTax.Account();
            debitAccount.setBranch(asText(debitAccountNode, "branch"));
            debitAccount.setNumber(asText(debitAccountNode, "number"));
            vehiclesTax.setDebitAccount(debitAccount);
        }
        vehiclesTax.setStatus(asText(root, "status"));
        vehiclesTax.setRejectReason(asText(root, "rejectReason"));
        vehiclesTax.setTags(asStringList(root, "tags"));
        VehiclesTax.Owner owner = new VehiclesTax.Owner();
        owner.setName(asText(root, "owner"));
        owner.setDocumentNumber(asText(root, "documentNumber"));
        // Only an exact match with the CNPJ code yields CNPJ. Any other value, including a missing
        // field, falls back to CPF, and Objects.equals keeps a null text from throwing.
        if (Objects.equals(asText(root, "documentType"), DocumentType.CNPJ.getValue())) {
            owner.setDocumentType(DocumentType.CNPJ);
        } else {
            owner.setDocumentType(DocumentType.CPF);
        }
        vehiclesTax.setOwner(owner);
        vehiclesTax.setLicensePlate(asText(root, "licensePlate"));
        // Quota type is read from "typeQuota" here and in each quota entry, whereas the debits
        // parser reads it from "quotaType".
        vehiclesTax.setQuotaType(VehiclesTaxQuotaType.get(asText(root, "typeQuota")));
        vehiclesTax.setStateType(StateAbbreviationType.get(asText(root, "stateAbbreviation")));
        vehiclesTax.setRenavam(asText(root, "renavam"));
        vehiclesTax.setTaxType(VehiclesTaxType.get(asText(root, "taxType")));
        vehiclesTax.setExerciseYear(asInt(root, "exerciseYear"));
        vehiclesTax.setPaymentDate(asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));
        vehiclesTax.setPaymentValue(asDouble(root, "paymentValue"));
        // Found the same way as the debit account, by a recursive search. Value, code and date are
        // read only when the node exists.
        JsonNode transaction = root.findValue("transaction");
        if (transaction != null) {
            Double valorTransaction = asDouble(transaction, "value");
            String codeTransaction = asText(transaction, "code");
            LocalDateTime dateTransaction = asLocalDateTime(transaction, "date");
            VehiclesTax.Transaction transactionVehiclesTax = new VehiclesTax.Transaction();
            transactionVehiclesTax.setValue(valorTransaction);
            transactionVehiclesTax.setTransactionCode(codeTransaction);
            transactionVehiclesTax.setTransactionDate(dateTransaction);
            vehiclesTax.setTransaction(transactionVehiclesTax);
        }
        // Each quota entry becomes its own Quota, and the LinkedList keeps the response order.
        List<JsonNode> quotasNodes = asList(root, "quotas");
        List<VehiclesTax.Quota> quotas = new LinkedList<>();
        for (JsonNode quotasNode : quotasNodes) {
            VehiclesTax.Quota quota = new VehiclesTax.Quota();
            quota.setDueDate(asLocalDate(quotasNode, "dueDate", UtilDate.Mask.TRACE_FORMATTER));
            quota.setValue(asDouble(quotasNode, "value"));
            quota.setPayed(asBoolean(quotasNode, "payed"));
            quota.setQuotaType(VehiclesTaxQuotaType.get(asText(quotasNode, "typeQuota")));
            quotas.add(quota);
        }
        vehiclesTax.setQuotas(quotas);
        return vehiclesTax;
    }

    @Override
    public String objectToTextConfirmation(VehiclesTaxParams params) throws BankException {
        // Builds the confirmation body from the status plus the optional debit account. In
        // org.json, put with a null value removes the key, so a null status produces a body with
        // no "status" field.
        JSONObject root = new JSONObject();
        root.put("status", params.getStatusType());
        if (params.getDebitAccount() != null) {
            JSONObject debitAccount = new JSONObject();
            debitAccount.put("branch", params.getDebitAccount().getBranch());
            debitAccount.put("number", params.getDebitAccount().getNumber());
            root.put("debitAccount", debitAccount);
        }
        return root.toString();
    }

    @Override
    public String objectToText(VehiclesTaxParams params) {
        // Builds the creation body. Tax type, state and quota type are dereferenced for their
        // codes, so each must be non-null or the call throws NullPointerException. The owner block
        // is the only part that may be skipped.
        JSONObject root = new JSONObject();
        root.put("id", params.getVehiclesTaxId());
        root.put("renavam", params.getRenavam());
        root.put("taxType", params.getTaxType().getValue());
        root.put("exerciseYear", params.getExerciseYear());
        root.put("stateAbbreviation", params.getStateType().getValue());
        // Without an owner, neither document field is sent. With an owner, its document type must
        // also be non-null.
        if(params.getOwner() != null) {
            root.put("docType", params.getOwner().getDocumentType().getValue());
            root.put("documentNumber", params.getOwner().getDocumentNumber());
        }
        root.put("quotaType", params.getQuotaType().getValue());
        root.put("paymentDate", UtilDate.dateToStr(params.getPaymentDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("tags", params.getTags());
        return root.toString();
    }

    /**
     * Parses a single record and maps it with the same logic used for list entries.
     */
    @Override
    public VehiclesTax textToVehiclesTax(String data) throws BankException {
        JsonNode root = getRoot(data);
        return convertNode(root);
    }

    @Override
    public VehiclesTaxListAll textToVehiclesTaxListAll(String data) throws BankException {
        VehiclesTaxListAll listAll = new VehiclesTaxListAll();
        JsonNode root = getRoot(data);
        Pageable pageable = new Pageable();
        // Paging metadata sits at the top level under underscore-prefixed keys, and the debits
        // parser below reads the same six fields identically.
        pageable.setLimit(asInt(root, "_limit"));
        pageable.setOffset(asInt(root, "_offset"));
        pageable.setPageNumber(asInt(root, "_pageNumber"));
        pageable.setPageElements(asInt(root, "_pageElements"));
        pageable.setTotalPages(asInt(root, "_totalPages"));
        pageable.setTotalElements(asInt(root, "_totalElements"));
        listAll.setPageable(pageable);
        // Each "_content" element is a full tax record, mapped by convertNode and kept in response
        // order.
        List<JsonNode> content = asList(root, "_content");
        List<VehiclesTax> taxes = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            taxes.add(convertNode(jsonNode));
        }
        listAll.setTaxes(taxes);
        return listAll;
    }

    @Override
    public VehiclesTaxDebits textToVehiclesTaxDebits(String data) throws BankException {
        VehiclesTaxDebits debits = new VehiclesTaxDebits();
        JsonNode root = getRoot(data);
        Pageable pageable = new Pageable();
        pageable.setLimit(asInt(root, "_limit"));
        pageable.setOffset(asInt(root, "_offset"));
        pageable.setPageNumber(asInt(root, "_pageNumber"));
        pageable.setPageElements(asInt(root, "_pageElements"));
        pageable.setTotalPages(asInt(root, "_totalPages"));
        pageable.setTotalElements(asInt(root, "_totalElements"));
        debits.setPageable(pageable);
        List<JsonNode> content = asList(root, "_content");
        List<VehiclesTaxDebits.Tax> taxes = new LinkedList<>();
        // Debit entries are flatter than tax records: the owner is a plain name, and the quota
        // type comes from "quotaType" rather than "typeQuota".
        for (JsonNode jsonNode : content) {
            VehiclesTaxDebits.Tax tax = new VehiclesTaxDebits.Tax();
            tax.setDueDate(asLocalDate(jsonNode, "dueDate", UtilDate.Mask.TRACE_FORMATTER));
            tax.setExerciseYear(asInt(jsonNode, "exerciseYear"));
            tax.setLicensePlate(asText(jsonNode, "licensePlate"));
            tax.setOwnerName(asText(jsonNode, "owner"));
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
