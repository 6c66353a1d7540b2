/*
 * Translates between tax-payment params or models and the bank's JSON. Outgoing, objectToText
 * picks a DARF, GARE or GPS body builder by tax type, each mapping model properties onto the API's
 * numbered field keys, and objectToTextConfirm builds the small status-and-account body used for
 * confirmation. Incoming, textToTaxPay and textToTaxPayListAll parse JSON, and nodeToBankTaxPay
 * picks a per-kind reader by finding the kind's name inside taxDescription. The numbered keys mean
 * different things per kind, so a key changed in one builder must be changed in the matching
 * reader too.
 */
package com.fenrevio.basementorbanks.services.payments.tax.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.payments.tax.TaxPayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.tax.impl.constants.TaxPayType;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.payments.tax.model.TaxPayParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SantanderTaxPayConverter extends BaseJsonConverter implements TaxPayConverterInterface {

    @Override
    public TaxPayListAll textToTaxPayListAll(String json) throws BankException {

        TaxPayListAll listAll = new TaxPayListAll();

        JsonNode root = this.getRoot(json);

        // findValue searches the whole tree for the first _pageable field, so it is found even
        // when nested below the root.
        JsonNode pageableNode = root.findValue("_pageable");

        Integer limit = asInt(pageableNode, "_limit");
        Integer offset = asInt(pageableNode, "_offset");
        Integer pageNumber = asInt(pageableNode, "_pageNumber");
        Integer pageElements = asInt(pageableNode, "_pageElements");
        Integer totalPages = asInt(pageableNode, "_totalPages");
        Integer totalElements = asInt(pageableNode, "_totalElements");

        Pageable page = new Pageable();
        page.setLimit(limit);
        page.setOffset(offset);
        page.setPageElements(pageElements);
        page.setPageNumber(pageNumber);
        page.setTotalElements(totalElements);
        page.setTotalPages(totalPages);

        listAll.setPageable(page);

        // Each element of _content goes through the same kind detection as a single payment, so
        // one unrecognized taxDescription fails the whole page with a BankException.
        List<JsonNode> content = this.asList(root, "_content");

        List<TaxPay> taxPays = new LinkedList<>();

        for (JsonNode jsonNode : content) {
            taxPays.add(this.nodeToBankTaxPay(jsonNode));
        }

        listAll.setTaxPay(taxPays);

        return listAll;
    }

    @Override
    public TaxPay textToTaxPay(String body) throws BankException {

        try {
            // Parses with a fresh Jackson mapper; a malformed body is logged at SEVERE and
            // rethrown wrapped in BankException, so callers only ever see BankException here.
            ObjectMapper mapper = new ObjectMapper();
            JsonNode root = mapper.readTree(body);

            return nodeToBankTaxPay(root);
        } catch (IOException ex) {
            Logger.getLogger(SantanderTaxPayConverter.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException(ex);
        }
    }

    @Override
    public String objectToText(TaxPayParams params) throws BankException {

        TaxPayType type = params.getTaxType();

        // The default branch raises the same error code used when a response's kind cannot be
        // recognized; a null tax type instead throws NullPointerException at the switch itself.
        switch (type) {
            case DARF:
                return toDarf(params);
            case GARE:
                return toGare(params);
            case GPS:
                return toGps(params);
            default:
                throw new BankException("E.BANK.000016");
        }
    }

    @Override
    public String objectToTextConfirm(TaxPayParams vo) throws BankException {

        JSONObject root = new JSONObject();

        // status comes from params, so SantanderTaxPayImpl.create sets it before calling this.
        root.put("status", vo.getStatusType());

        // The debit account is optional; without it the body holds only the status.
        if (vo.getDebitAccount() != null) {
            JSONObject deb = new JSONObject();
            deb.put("branch", vo.getDebitAccount().getBranch());
            deb.put("number", vo.getDebitAccount().getNumber());
            root.put("debitAccount", deb);
        }

        return root.toString();
    }

    /**
     * Builds the DARF create body with every date in TRACE_FORMATTER; the payer's state is sent
     * only when present, and field01 onward carry name, assessment date, document number, tax
     * code, reference number, due date, main value, fine and interests.
     */
    private String toDarf(TaxPayParams vo) {

        JSONObject root = new JSONObject();

        root.put("id", vo.getTaxPaymentId());
        root.put("taxType", "DARF");
        root.put("field01", vo.getPayer().getName());
        root.put("field02", UtilDate.dateToStr(vo.getAcessmentDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("field03", vo.getPayer().getDocumentNumber());
        if (vo.getPayer().getStateAbbreviation() != null) {
            root.put("stateAbbreviation", vo.getPayer().getStateAbbreviation().getValue());
        }
        root.put("city", vo.getPayer().getCity());
        root.put("field04", vo.getTaxCode());
        root.put("field05", vo.getTaxReferenceNumber());
        root.put("field06", UtilDate.dateToStr(vo.getDueDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("paymentDate", UtilDate.dateToStr(vo.getPayDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("field07", vo.getValues().getMainValue());
        root.put("field08", vo.getValues().getFine());
        root.put("field09", vo.getValues().getInterests());
        root.put("field09", vo.getValues().getInterests());
        root.put("tags", vo.getTags());

        return root.toString();
    }

    /**
     * Builds the GARE body; unlike DARF it sends the state document number, process number,
     * financial accrual, attorney's fee, address, phone, activity code and a free description in
     * field19.
     */
    private String toGare(TaxPayParams vo) {

        JSONObject root = new JSONObject();

        root.put("id", vo.getTaxPaymentId());
        root.put("taxType", "GARE");
        root.put("city", vo.getPayer().getCity());
        if (vo.getPayer().getStateAbbreviation() != null) {
            root.put("stateAbbreviation", vo.getPayer().getStateAbbreviation().getValue());
        }

        root.put("paymentDate", UtilDate.dateToStr(vo.getPayDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("field02", UtilDate.dateToStr(vo.getDueDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("field03", vo.getTaxCode());
        root.put("field04", vo.getPayer().getStateDocumentNumber());

        root.put("field05", vo.getPayer().getDocumentNumber());
        root.put("field06", vo.getProcessNumber());
        // The assessment date goes out as a period via TRACE_PERIOD_FORMATTER; nodeToGare pads a
        // short period with -01 when reading it back.
        root.put("field07", UtilDate.dateToStr(vo.getAcessmentDate(), UtilDate.Mask.TRACE_PERIOD_FORMATTER));

        root.put("field09", vo.getValues().getMainValue());
        root.put("field10", vo.getValues().getInterests());
        root.put("field11", vo.getValues().getFine());
        root.put("field12", vo.getValues().getFinancialAccrual());
        root.put("field13", vo.getValues().getAttorneysFee());
        root.put("field15", vo.getPayer().getName());
        root.put("field16", vo.getPayer().getAddress());

        root.put("field17", vo.getPayer().getPhone());
        root.put("field18", vo.getPayer().getActivitiesTaxCode());
        root.put("field19", vo.getDescription());
        root.put("tags", vo.getTags());

        return root.toString();
    }

    /**
     * Builds the GPS body, which has fewer fields; like GARE it sends the assessment date as a
     * period via TRACE_PERIOD_FORMATTER.
     */
    private String toGps(TaxPayParams vo) {

        JSONObject root = new JSONObject();

        root.put("id", vo.getTaxPaymentId());
        root.put("taxType", "GPS");

        root.put("city", vo.getPayer().getCity());
        root.put("stateAbbreviation", vo.getPayer().getStateAbbreviation().getValue());
        root.put("paymentDate", UtilDate.dateToStr(vo.getPayDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("field01", vo.getPayer().getName());
        root.put("field03", vo.getTaxCode());
        root.put("field04", UtilDate.dateToStr(vo.getAcessmentDate(), UtilDate.Mask.TRACE_PERIOD_FORMATTER));
        root.put("field05", vo.getPayer().getDocumentNumber());

        root.put("field06", vo.getValues().getMainValue());
        root.put("field09", vo.getValues().getOtherValues());
        // field10 holds interests plus fine as one value; nodeToGps reads that field back as the
        // fine.
        root.put("field10", vo.getValues().getInterests() + vo.getValues().getFine());
        root.put("tags", vo.getTags());

        return root.toString();
    }

    /**
     * Picks the reader by substring match on taxDescription in the order DARF, GPS, GARE, so a
     * description containing more than one name takes the first match; a description such as "DARF
     * tax" goes to nodeToDarf. The kind is set here because the readers do not set it.
     */
    private TaxPay nodeToBankTaxPay(JsonNode root) throws BankException {

        String taxDescription = this.asText(root, "taxDescription");

        if (taxDescription.contains(TaxPayType.DARF.getValue())) {
            TaxPay tax = nodeToDarf(root);
            tax.setTaxType(TaxPayType.DARF);

            return tax;
        }

        if (taxDescription.contains(TaxPayType.GPS.getValue())) {
            TaxPay tax = nodeToGps(root);
            tax.setTaxType(TaxPayType.GPS);

            return tax;
        }

        if (taxDescription.contains(TaxPayType.GARE.getValue())) {
            TaxPay tax = nodeToGare(root);
            tax.setTaxType(TaxPayType.GARE);

            return tax;
        }

        // A description naming no known kind ends the parse with this error code.
        throw new BankException("E.BANK.000016");
    }

    /**
     * Reads a DARF response, mirroring most toDarf keys and adding server-side fields such as id,
     * workspaceId, status, rejectReason and paymentValue.
     */
    private TaxPay nodeToDarf(JsonNode root) {

        JsonNode transactionNode = root.get("transaction");
        JsonNode debitAccountNode = root.get("debitAccount");

        TaxPay tax = new TaxPay();
        tax.setTaxPaymentId(this.asText(root, "id"));

        tax.setAcessmentDate(this.asLocalDate(root, "field02", UtilDate.Mask.TRACE_FORMATTER));
        tax.setPaymentDate(this.asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));
        tax.setPaymentValue(this.asDouble(root, "paymentValue"));
        tax.setTaxReferenceNumber(this.asText(root, "field03"));
        tax.setDueDate(this.asLocalDate(root, "field06", UtilDate.Mask.TRACE_FORMATTER));

        tax.setWorkspaceId(this.asText(root, "workspaceId"));
        tax.setDescription(this.asText(root, "taxDescription"));
        tax.setTaxCode(this.asText(root, "field04"));
        tax.setStatus(this.asText(root, "status"));
        tax.setTaxReferenceNumber(this.asText(root, "field05"));

        tax.setRejectReason(this.asText(root, "rejectReason"));

        TaxPay.Payer payer = new TaxPay.Payer();
        payer.setCity(this.asText(root, "city"));
        payer.setState(StateAbbreviationType.get(this.asText(root, "stateAbbreviation")));

        payer.setName(this.asText(root, "field01"));
        payer.setDocumentNumber(this.asText(root, "field03"));
        tax.setPayer(payer);

        TaxPay.Value values = new TaxPay.Value();
        values.setMainValue(this.asDouble(root, "field07"));
        values.setFine(this.asDouble(root, "field08"));
        values.setInterests(this.asDouble(root, "field09"));
        tax.setValues(values);

        // transaction and debitAccount are optional objects; Jackson's get returns null for a
        // missing field, so each nested model is built only when its node exists and otherwise
        // stays unset.
        if (transactionNode != null) {
            Double value = this.asDouble(transactionNode, "value");
            String code = this.asText(transactionNode, "code");
            LocalDateTime date = this.asLocalDateTime(transactionNode, "date");

            TaxPay.Transaction transaction = new TaxPay.Transaction();
            transaction.setPaymentValue(value);
            transaction.setTransactionCode(code);
            transaction.setTransactionDate(date);

            tax.setTransacion(transaction);
        }

        if (debitAccountNode != null) {
            String branch = this.asText(debitAccountNode, "branch");
            String number = this.asText(debitAccountNode, "number");

            TaxPay.Account account = new TaxPay.Account();
            account.setBranch(branch);
            account.setNumber(number);
            tax.setDebitAccount(account);
        }

        return tax;
    }

    /**
     * Reads a GARE response using the toGare numbering plus server-side fields; field19 lands in
     * notes, while description holds taxDescription.
     */
    private TaxPay nodeToGare(JsonNode root) {

        JsonNode transactionNode = root.get("transaction");
        JsonNode debitAccountNode = root.get("debitAccount");

        TaxPay tax = new TaxPay();
        tax.setTaxPaymentId(this.asText(root, "id"));
        tax.setWorkspaceId(this.asText(root, "workspaceId"));
        tax.setDescription(this.asText(root, "taxDescription"));
        tax.setTaxCode(this.asText(root, "field03"));
        String strPeriod = this.asText(root, "field07");
        // A period of at most seven characters, such as a year and month, gets -01 appended so
        // TRACE_FORMATTER parses it as the first day of that month; longer values are parsed
        // unchanged.
        if (strPeriod != null && strPeriod.length() <= 7) {
            strPeriod += "-01";
        }
        tax.setAcessmentDate(UtilDate.strToLocalDate(strPeriod, UtilDate.Mask.TRACE_FORMATTER));

        tax.setDueDate(this.asLocalDate(root, "field02", UtilDate.Mask.TRACE_FORMATTER));
        tax.setStatus(this.asText(root, "status"));
        tax.setRejectReason(this.asText(root, "rejectReason"));
        tax.setNotes(this.asText(root, "field19"));
        tax.setPaymentValue(this.asDouble(root, "paymentValue"));
        tax.setPaymentDate(this.asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));

        TaxPay.Payer payer = new TaxPay.Payer();
        payer.setCity(this.asText(root, "city"));
        payer.setState(StateAbbreviationType.get(this.asText(root, "stateAbbreviation")));
        payer.setName(this.asText(root, "field15"));
        payer.setAddress(this.asText(root, "field16"));
        payer.setDocumentNumber(this.asText(root, "field05"));

        payer.setPhone(this.asText(root, "field17"));
        payer.setActivitiesTaxCode(this.asText(root, "field18"));
        tax.setPayer(payer);

        TaxPay.Value values = new TaxPay.Value();
        values.setMainValue(this.asDouble(root, "field09"));
        values.setFine(this.asDouble(root, "field11"));
        values.setFinancialAccrual(this.asDouble(root, "field12"));
        values.setAttorneysFee(this.asDouble(root, "field13"));
        values.setInterests(this.asDouble(root, "field10"));
        tax.setValues(values);

        if (transactionNode != null) {

            TaxPay.Transaction transaction = new TaxPay.Transaction();
            transaction.setTransactionDate(this.asLocalDateTime(transactionNode, "date"));
            transaction.setTransactionCode(this.asText(transactionNode, "code"));
            transaction.setPaymentValue(this.asDouble(transactionNode, "value"));

            tax.setTransacion(transaction);
        }

        if (debitAccountNode != null) {
            String branch = this.asText(debitAccountNode, "branch");
            String number = this.asText(debitAccountNode, "number");

            TaxPay.Account account = new TaxPay.Account();
            account.setBranch(branch);
            account.setNumber(number);
            tax.setDebitAccount(account);
        }

        return tax;
    }

    /**
     * Reads a GPS response; field04 is the assessment period, padded as in nodeToGare, and
     * interests stay unset since field10 goes to fine.
     */
    private TaxPay nodeToGps(JsonNode root) {

        JsonNode transactionNode = root.get("transaction");
        JsonNode debitAccountNode = root.get("debitAccount");

        TaxPay tax = new TaxPay();
        tax.setTaxPaymentId(this.asText(root, "id"));
        tax.setWorkspaceId(this.asText(root, "workspaceId"));
        tax.setDescription(this.asText(root, "taxDescription"));
        tax.setTaxCode(this.asText(root, "field03"));
        String strPeriod = this.asText(root, "field04");
        // period comes as year-month; complete it to a full date
        if (strPeriod != null && strPeriod.length() <= 7) {
            strPeriod += "-01";
        }
        tax.setAcessmentDate(UtilDate.strToLocalDate(strPeriod, UtilDate.Mask.TRACE_FORMATTER));

        tax.setStatus(this.asText(root, "status"));
        tax.setRejectReason(this.asText(root, "rejectReason"));
        tax.setPaymentValue(this.asDouble(root, "paymentValue"));
        tax.setPaymentDate(this.asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));

        TaxPay.Payer payer = new TaxPay.Payer();
        payer.setCity(this.asText(root, "city"));
        payer.setState(StateAbbreviationType.get(this.asText(root, "stateAbbreviation")));
        payer.setName(this.asText(root, "field01"));
        payer.setDocumentNumber(this.asText(root, "field05"));
        tax.setPayer(payer);

        TaxPay.Value values = new TaxPay.Value();
        values.setMainValue(this.asDouble(root, "field06"));
        values.setFine(this.asDouble(root, "field10"));
        values.setOtherValues(this.asDouble(root, "field09"));
        tax.setValues(values);

        if (transactionNode != null) {
            TaxPay.Transaction transaction = new TaxPay.Transaction();
            transaction.setTransactionDate(this.asLocalDateTime(transactionNode, "date"));
            transaction.setTransactionCode(this.asText(transactionNode, "code"));
            transaction.setPaymentValue(this.asDouble(transactionNode, "value"));

            tax.setTransacion(transaction);
        }

        if (debitAccountNode != null) {
            String branch = this.asText(debitAccountNode, "branch");
            String number = this.asText(debitAccountNode, "number");

            TaxPay.Account account = new TaxPay.Account();
            account.setBranch(branch);
            account.setNumber(number);
            tax.setDebitAccount(account);
        }

        return tax;
    }
}
