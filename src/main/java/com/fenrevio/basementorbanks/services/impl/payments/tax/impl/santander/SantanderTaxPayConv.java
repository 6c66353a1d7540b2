/*
 * Converts between the tax payment model and the bank's JSON for the three payment kinds. For
 * sending, objectToText hands the params to one of three builders chosen by tax type, and each
 * builder places values under numbered fieldNN keys; objectToTextConfirm builds the small status
 * body used to confirm a payment. For reading, textToTaxPay and textToTaxPayListAll both pass each
 * payment node to nodeToBankTaxPay, which picks a reader by searching the taxDescription text for
 * a type value. The readers mostly use the same fieldNN keys as the builder of the same kind, and
 * the GPS and GARE period fields go through asPeriod to become a date.
 */
package com.fenrevio.basementorbanks.services.impl.payments.tax.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.StateAbbreviationType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.tax.TaxPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.tax.impl.constants.TaxPayType;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPay;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.tax.model.TaxPayParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * getRoot, asText, asInt, asDouble, asList and the date readers used below are not defined here,
 * so they come from BankJsonConverter.
 */
public class SantanderTaxPayConv extends BankJsonConverter implements TaxPayConverter {

    @Override
    public TaxPayListAll textToTaxPayListAll(String json, EnvironmentType environmentType) throws BankException {
        // The page metadata is filled first, then each element of _content is converted. An
        // element whose description matches no type makes nodeToBankTaxPay throw, and no partial
        // list is returned.
        TaxPayListAll listAll = new TaxPayListAll();
        JsonNode root = getRoot(json);
        // Jackson's findValue searches the whole tree and returns the first _pageable it meets, so
        // it also finds one nested below the root.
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
        List<JsonNode> content = asList(root, "_content");
        List<TaxPay> taxPays = new LinkedList<TaxPay>();
        for (JsonNode jsonNode : content) {
            taxPays.add(nodeToBankTaxPay(jsonNode));
        }
        listAll.setTaxPay(taxPays);
        return listAll;
    }

    @Override
    public TaxPay textToTaxPay(String body, EnvironmentType environmentType) throws BankException {
        try {
            // This parses with its own ObjectMapper instead of getRoot. A malformed body raises
            // IOException, which is logged and then rethrown wrapped in BankException.
            ObjectMapper mapper = new ObjectMapper();
            JsonNode root = mapper.readTree(body);
            return nodeToBankTaxPay(root);
        } catch (IOException ex) {
            Logger.getLogger(SantanderTaxPayConv.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException(ex);
        }
    }

    @Override
    public String objectToText(TaxPayParams params, EnvironmentType environmentType) throws BankException {
        // Every case returns, so the exception after the switch is reached only by a TaxPayType
        // constant that has no case here.
        TaxPayType type = params.getTaxType();
        switch (type) {
            case DARF:
                return toDarf(params);
            case GARE:
                return toGare(params);
            case GPS:
                return toGps(params);
        }
        throw new BankException("E.BANK.000016");
    }

    @Override
    public String objectToTextConfirm(TaxPayParams vo, EnvironmentType environmentType) throws BankException {
        // SantanderTaxPayImpl.create sends this body to confirm a created payment. It holds the
        // status the caller put in the params, and adds the debit account's branch and number only
        // when the params have a debit account.
        JSONObject root = new JSONObject();
        root.put("status", vo.getStatusType());
        if (vo.getDebitAccount() != null) {
            JSONObject deb = new JSONObject();
            deb.put("branch", vo.getDebitAccount().getBranch());
            deb.put("number", vo.getDebitAccount().getNumber());
            root.put("debitAccount", deb);
        }
        return root.toString();
    }

    private String toDarf(TaxPayParams vo) {
        // All dates use TRACE_FORMATTER. stateAbbreviation is written only when the payer has one.
        JSONObject root = new JSONObject();
        root.put("id", vo.getTaxPaymentId());
        root.put("taxType", "DARF");
        root.put("field01", vo.getPayer().getName());
        root.put("field02", UtilDate.dateToStr(vo.getAcessmentDate(), UtilDate.Mask.TRACE_FORMATTER));
        // The payer document number goes in field03, and nodeToDarf reads the payer document back
        // from that same key.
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

    private String toGare(TaxPayParams vo) {
        // The GARE builder skips the state abbreviation when the payer has none, the same as
        // toDarf.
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
        // The assessment date is sent as a period using TRACE_PERIOD_FORMATTER. The full dates use
        // TRACE_FORMATTER.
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

    private String toGps(TaxPayParams vo) {
        JSONObject root = new JSONObject();
        root.put("id", vo.getTaxPaymentId());
        root.put("taxType", "GPS");
        root.put("city", vo.getPayer().getCity());
        root.put("stateAbbreviation", vo.getPayer().getStateAbbreviation().getValue());
        root.put("paymentDate", UtilDate.dateToStr(vo.getPayDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("field01",  vo.getPayer().getName());
        root.put("field03",  vo.getTaxCode());
        // The GPS assessment date is also sent as a period, and nodeToGps reads it back through
        // asPeriod.
        root.put("field04",  UtilDate.dateToStr(vo.getAcessmentDate(), UtilDate.Mask.TRACE_PERIOD_FORMATTER));
        root.put("field05",  vo.getPayer().getDocumentNumber());
        root.put("field06", vo.getValues().getMainValue());
        root.put("field09",  vo.getValues().getOtherValues());
        // field10 is one amount that adds interests and fine. For example, interests 10.5 and fine
        // 2.0 send 12.5.
        root.put("field10", vo.getValues().getInterests().doubleValue() + vo.getValues().getFine().doubleValue());
        root.put("tags", vo.getTags());
        return root.toString();
    }

    private TaxPay nodeToBankTaxPay(JsonNode root) throws BankException {
        // Matching is by substring, in the order DARF, GPS, GARE. A description that contains more
        // than one type value is read as the first match, for example one containing both DARF and
        // GPS is read as DARF. The type is set after the reader returns because the readers do not
        // set it.
        String taxDescription = asText(root, "taxDescription");
        if (taxDescription.contains(TaxPayType.DARF.getValue())) {
            TaxPay tax = nodeToDarf(root);
            tax.setTaxType(TaxPayType.DARF);
            return tax;
        } else if (taxDescription.contains(TaxPayType.GPS.getValue())) {
            TaxPay tax = nodeToGps(root);
            tax.setTaxType(TaxPayType.GPS);
            return tax;
        } else if (taxDescription.contains(TaxPayType.GARE.getValue())) {
            TaxPay tax = nodeToGare(root);
            tax.setTaxType(TaxPayType.GARE);
            return tax;
        } else {
            throw new BankException("E.BANK.000016");
        }
    }

    private TaxPay nodeToDarf(JsonNode root) {
        // transaction and debitAccount are optional nested objects. Jackson's get returns null for
        // an absent key, and the matching block below is then skipped.
        JsonNode transactionNode = root.get("transaction");
        JsonNode debitAccountNode = root.get("debitAccount");
        TaxPay tax = new TaxPay();
        tax.setTaxPaymentId(asText(root, "id"));
        tax.setAcessmentDate(asLocalDate(root, "field02", UtilDate.Mask.TRACE_FORMATTER));
        tax.setPaymentDate(asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));
        tax.setPaymentValue(asDouble(root, "paymentValue"));
        tax.setTaxReferenceNumber(asText(root, "field03"));
        tax.setDueDate(asLocalDate(root, "field06", UtilDate.Mask.TRACE_FORMATTER));
        tax.setWorkspaceId(asText(root, "workspaceId"));
        tax.setDescription(asText(root, "taxDescription"));
        tax.setTaxCode(asText(root, "field04"));
        tax.setStatus(asText(root, "status"));
        tax.setTaxReferenceNumber(asText(root, "field05"));
        tax.setRejectReason(asText(root, "rejectReason"));
        TaxPay.Payer payer = new TaxPay.Payer();
        payer.setCity(asText(root, "city"));
        // The state text is turned back into the enum by StateAbbreviationType.get, the reverse of
        // the getValue call toDarf uses when sending.
        payer.setState(StateAbbreviationType.get(asText(root, "stateAbbreviation")));
        payer.setName(asText(root, "field01"));
        payer.setDocumentNumber(asText(root, "field03"));
        tax.setPayer(payer);
        // The amounts come from field07 to field09, the same keys toDarf writes main value, fine
        // and interests to.
        TaxPay.Value values = new TaxPay.Value();
        values.setMainValue(asDouble(root, "field07"));
        values.setFine(asDouble(root, "field08"));
        values.setInterests(asDouble(root, "field09"));
        tax.setValues(values);
        // The transaction's value, code and date are copied only when the bank's response includes
        // a transaction object.
        if (transactionNode != null) {
            Double value = asDouble(transactionNode, "value");
            String code = asText(transactionNode, "code");
            LocalDateTime date = asLocalDateTime(transactionNode, "date");
            TaxPay.Transaction transaction = new TaxPay.Transaction();
            transaction.setPaymentValue(value);
            transaction.setTransactionCode(code);
            transaction.setTransactionDate(date);
            tax.setTransacion(transaction);
        }
        if (debitAccountNode != null) {
            String branch = asText(debitAccountNode, "branch");
            String number = asText(debitAccountNode, "number");
            TaxPay.Account account = new TaxPay.Account();
            account.setBranch(branch);
            account.setNumber(number);
            tax.setDebitAccount(account);
        }

        return tax;
    }

    /**
     * The GARE assessment date is read from the field07 period that toGare sends.
     */
    private TaxPay nodeToGare(JsonNode root) {
        // field19, which toGare fills from the description, is stored as notes here, while
        // taxDescription fills the description.
        JsonNode transactionNode = root.get("transaction");
        JsonNode debitAccountNode = root.get("debitAccount");
        TaxPay tax = new TaxPay();
        tax.setTaxPaymentId(asText(root, "id"));
        tax.setWorkspaceId(asText(root, "workspaceId"));
        tax.setDescription(asText(root, "taxDescription"));
        tax.setTaxCode(asText(root, "field03"));
        // field07 holds a period, not a full date, so it goes through asPeriod instead of
        // asLocalDate.
        tax.setAcessmentDate(asPeriod(root, "field07"));
        tax.setDueDate(asLocalDate(root, "field02", UtilDate.Mask.TRACE_FORMATTER));
        tax.setStatus(asText(root, "status"));
        tax.setRejectReason(asText(root, "rejectReason"));
        tax.setNotes(asText(root, "field19"));
        tax.setPaymentValue(asDouble(root, "paymentValue"));
        tax.setPaymentDate(asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));
        TaxPay.Payer payer = new TaxPay.Payer();
        payer.setCity(asText(root, "city"));
        payer.setState(StateAbbreviationType.get(asText(root, "stateAbbreviation")));
        payer.setName(asText(root, "field15"));
        payer.setAddress(asText(root, "field16"));
        payer.setDocumentNumber(asText(root, "field05"));
        payer.setPhone(asText(root, "field17"));
        payer.setActivitiesTaxCode(asText(root, "field18"));
        tax.setPayer(payer);
        TaxPay.Value values = new TaxPay.Value();
        values.setMainValue(asDouble(root, "field09"));
        values.setFine(asDouble(root, "field11"));
        values.setFinancialAccrual(asDouble(root, "field12"));
        values.setAttorneysFee(asDouble(root, "field13"));
        values.setInterests(asDouble(root, "field10"));
        tax.setValues(values);

        if (transactionNode != null) {
            TaxPay.Transaction transaction = new TaxPay.Transaction();
            tax.setTransacion(transaction);
        }

        // A debit account is attached only when the response has one. It carries just the branch
        // and number, the same two values objectToTextConfirm sends.
        if (debitAccountNode != null) {
            String branch = asText(debitAccountNode, "branch");
            String number = asText(debitAccountNode, "number");
            TaxPay.Account account = new TaxPay.Account();
            account.setBranch(branch);
            account.setNumber(number);
            tax.setDebitAccount(account);
        }

        return tax;
    }

    private TaxPay nodeToGps(JsonNode root) {
        // The GPS reader uses the keys toGps writes: field01 name, field03 tax code, field04
        // period, field05 document, field06 main value and field09 other values.
        JsonNode transactionNode = root.get("transaction");
        JsonNode debitAccountNode = root.get("debitAccount");
        TaxPay tax = new TaxPay();
        tax.setTaxPaymentId(asText(root, "id"));
        tax.setWorkspaceId(asText(root, "workspaceId"));
        tax.setDescription(asText(root, "taxDescription"));
        tax.setTaxCode(asText(root, "field03"));
        // field04 is the GPS period that toGps writes with TRACE_PERIOD_FORMATTER.
        tax.setAcessmentDate(asPeriod(root, "field04"));
        tax.setStatus(asText(root, "status"));
        tax.setRejectReason(asText(root, "rejectReason"));
        tax.setPaymentValue(asDouble(root, "paymentValue"));
        tax.setPaymentDate(asLocalDate(root, "paymentDate", UtilDate.Mask.TRACE_FORMATTER));
        TaxPay.Payer payer = new TaxPay.Payer();
        payer.setCity(asText(root, "city"));
        payer.setState(StateAbbreviationType.get(asText(root, "stateAbbreviation")));
        payer.setName(asText(root, "field01"));
        payer.setDocumentNumber(asText(root, "field05"));
        tax.setPayer(payer);
        TaxPay.Value values = new TaxPay.Value();
        values.setMainValue(asDouble(root, "field06"));
        // field10 is the combined interests and fine amount written by toGps and is stored whole
        // as fine. For example, 10.5 plus 2.0 comes back as a fine of 12.5, and interests stays
        // unset.
        values.setFine(asDouble(root, "field10"));
        values.setOtherValues(asDouble(root, "field09"));
        tax.setValues(values);

        // The transaction's date, code and value are copied only when a transaction object is
        // present, the same as in nodeToDarf.
        if (transactionNode != null) {
            TaxPay.Transaction transaction = new TaxPay.Transaction();
            transaction.setTransactionDate(asLocalDateTime(transactionNode, "date"));
            transaction.setTransactionCode(asText(transactionNode, "code"));
            transaction.setPaymentValue(asDouble(transactionNode, "value"));
            tax.setTransacion(transaction);
        }

        if (debitAccountNode != null) {
            String branch = asText(debitAccountNode, "branch");
            String number = asText(debitAccountNode, "number");
            TaxPay.Account account = new TaxPay.Account();
            account.setBranch(branch);
            account.setNumber(number);
            tax.setDebitAccount(account);
        }

        return tax;
    }

    /**
     * Reads a tax period (GPS field04, GARE field07) as its first day.
     */
    private LocalDate asPeriod(JsonNode root, String field) {
        // asText supplies the raw text, and a null result skips the padding step.
        String strPeriod = asText(root, field);
        // the period comes as year-month only; complete it with the first day
        if (strPeriod != null && strPeriod.length() <= 7) {
            strPeriod += "-01";
        }
        // A value longer than seven characters is parsed as it is, so a value that already holds a
        // day keeps that day. A seven-character value gains three characters from the padding
        // before parsing.
        return UtilDate.strToLocalDate(strPeriod, UtilDate.Mask.TRACE_FORMATTER);
    }
}
