/*
 * Converts between the program's slip-billing models and the JSON bodies of the Santander
 * bank-slip service. The toText overloads build request bodies with org.json from the params
 * objects. toObject, toObjectListAll and toObjectSlipFile parse responses into Jackson JsonNode
 * trees through getRoot and the as* helpers inherited from SantanderJsonConverter. The private
 * convertNode maps one slip node to a BankSlip and is shared by the single-slip and paged-list
 * parsers. prepare fills a default status into list-all params, and the class declares no fields
 * of its own, so calls share no state here.
 */
package com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.converters.SantanderJsonConverter;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.SlipBillingConverter;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants.SantanderOperationType;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.impl.santander.constants.SantanderStatusType;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipFileParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipListParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipParams;
import com.fenrevio.basementorbanks.services.impl.billing.slipbilling.model.SlipUpdateParams;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilDownload;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

/**
 * Implements SlipBillingConverter for the Santander layout; reading and formatting helpers such as
 * asText, asLocalDate, fomartDate, fomartNumber and onlyAlphaNumeric come from the
 * SantanderJsonConverter superclass.
 */
public class SantanderSlipBillConv extends SantanderJsonConverter
        implements SlipBillingConverter {

    /**
     * Maps one slip node to a BankSlip. Scalar fields are read one by one, and each nested block
     * (payer, beneficiary, discount, sharing, key, payment) is built only when present. A missing
     * block leaves that BankSlip field at whatever the model holds by default.
     */
    private BankSlip convertNode(JsonNode root) {

        BankSlip slip = new BankSlip();


        // Each scalar is read through an inherited helper by its JSON key, so what a missing key
        // yields is up to asText, asDouble, asInt and asLocalDate.
        slip.setWorkspaceId(asText(root, "workspaceId"));
        slip.setNsuCode(asText(root, "nsuCode"));
        // All LocalDate fields of the slip are parsed with the same TRACE_FORMATTER mask, so a
        // date in another layout is handled however asLocalDate handles a mismatch.
        slip.setNsuDate(asLocalDate(root, "nsuDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setCovenantCode(asText(root, "covenantCode"));
        slip.setBankNumber(asText(root, "bankNumber"));
        slip.setDueDate(asLocalDate(root, "dueDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setIssueDate(asLocalDate(root, "issueDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setNominalValue(asDouble(root, "nominalValue"));
        slip.setClientNumber(asText(root, "clientNumber"));
        slip.setParticipantCode(asText(root, "participantCode"));

        // Jackson's findValue searches this node and all its descendants, not only direct
        // children, so the first field named "payer" found anywhere in the subtree is used.
        JsonNode payerNode = root.findValue("payer");
        if (payerNode != null) {

            BankSlip.Payer payer = new BankSlip.Payer();

            payer.setName(asText(payerNode, "name"));
            String documentType = asText(payerNode, "documentType");
            // Only the exact text "CPF" maps to DocumentType.CPF. Any other value, including a
            // missing one (Objects.equals copes with null), becomes CNPJ.
            if (Objects.equals(documentType, "CPF"))
                payer.setDocumentType(DocumentType.CPF);
            else
                payer.setDocumentType(DocumentType.CNPJ);

            payer.setDocumentNumber(asText(payerNode, "documentNumber"));
            payer.setAddress(asText(payerNode, "address"));
            payer.setNeighborhood(asText(payerNode, "neighborhood"));
            payer.setCity(asText(payerNode, "city"));
            payer.setState(asText(payerNode, "state"));
            payer.setZipCode(asText(payerNode, "zipCode"));

            slip.setPayer(payer);
        }

        // The beneficiary block is found by the same subtree search and keeps the same
        // CPF-or-else-CNPJ rule, but carries only name, document type and number.
        JsonNode beneficaryNode = root.findValue("beneficiary");
        if (beneficaryNode != null) {
            BankSlip.Beneficiary beneficiary = new BankSlip.Beneficiary();

            beneficiary.setName(asText(beneficaryNode, "name"));
            String documentType = asText(beneficaryNode, "documentType");
            if (Objects.equals(documentType, "CPF"))
                beneficiary.setDocumentType(DocumentType.CPF);
            else
                beneficiary.setDocumentType(DocumentType.CNPJ);

            beneficiary.setDocumentNumber(asText(beneficaryNode, "documentNumber"));

            slip.setBeneficiary(beneficiary);

        }

        slip.setDocumentKindType(asText(root, "documentKind"));

        // The discount type is copied as text, and the three optional tiers below are each
        // searched within the discount subtree and set independently, so a response may fill any
        // mix of them.
        JsonNode discountNode = root.findValue("discount");
        if (discountNode != null) {
            BankSlip.Discount discount = new BankSlip.Discount();
            discount.setType(asText(discountNode, "type"));

            JsonNode discountNode1 = discountNode.findValue("discountOne");
            if (discountNode1 != null) {
                BankSlip.Discount.DiscountValue discount1 = new BankSlip.Discount.DiscountValue();
                discount1.setLimitDate(asLocalDate(discountNode1, "limitDate", UtilDate.Mask.TRACE_FORMATTER));
                discount1.setValue(asDouble(discountNode1, "value"));

                discount.setDiscountOne(discount1);
            }
            JsonNode discountNode2 = discountNode.findValue("discountTwo");
            if (discountNode2 != null) {
                BankSlip.Discount.DiscountValue discount2 = new BankSlip.Discount.DiscountValue();
                discount2.setLimitDate(asLocalDate(discountNode2, "limitDate", UtilDate.Mask.TRACE_FORMATTER));
                discount2.setValue(asDouble(discountNode2, "value"));

                discount.setDiscountTwo(discount2);
            }
            JsonNode discountNode3 = discountNode.findValue("discountThree");
            if (discountNode3 != null) {
                BankSlip.Discount.DiscountValue discount3 = new BankSlip.Discount.DiscountValue();
                discount3.setLimitDate(asLocalDate(discountNode3, "limitDate", UtilDate.Mask.TRACE_FORMATTER));
                discount3.setValue(asDouble(discountNode3, "value"));

                discount.setDiscountThree(discount3);
            }

            slip.setDiscount(discount);
        }

        slip.setStatus(asText(root, "status"));
        slip.setFinePercentage(asDouble(root, "finePercentage"));
        slip.setFineQuantityDays(asInt(root, "fineQuantityDays"));
        slip.setInterestPercentage(asDouble(root, "interestPercentage"));
        slip.setDeductionValue(asDouble(root, "deductionValue"));
        slip.setProtestType(asText(root, "protestType"));
        slip.setProtestQuantityDays(asInt(root, "protestQuantityDays"));
        slip.setWriteOffQuantityDays(asInt(root, "writeOffQuantityDays"));
        slip.setPaymentType(asText(root, "paymentType"));
        slip.setParcelsQuantity(asInt(root, "parcelsQuantity"));
        slip.setValueType(asText(root, "valueType"));
        slip.setMinValueOrPercentage(asDouble(root, "minValueOrPercentage"));
        slip.setMaxValueOrPercentage(asDouble(root, "maxValueOrPercentage"));
        slip.setIofPercentage(asDouble(root, "iofPercentage"));
        slip.setValueType(asText(root, "valueType"));

        // Sharing is set only when asList returns a list; an empty array still yields an empty
        // list on the slip, while a null result leaves sharing unset.
        List<JsonNode> sharingsNode = asList(root, "sharing");
        List<BankSlip.Sharing> sharings = new LinkedList<>();
        if (sharingsNode != null) {
            for (JsonNode sharingNd : sharingsNode) {
                BankSlip.Sharing sharing = new BankSlip.Sharing();
                sharing.setCode(asText(sharingNd, "code"));
                sharing.setValue(asDouble(sharingNd, "value"));
                sharings.add(sharing);
            }
            slip.setSharing(sharings);
        }

        // The key block supplies the dictKey text and its type, both copied unchanged.
        JsonNode keyNode = root.findValue("key");
        if (keyNode != null) {

            BankSlip.Key key = new BankSlip.Key();
            key.setType(asText(keyNode, "type"));
            key.setDictKey(asText(keyNode, "dictKey"));
            slip.setKey(key);
        }

        slip.setTxId(asText(root, "txId"));
        slip.setMessages(asStringList(root, "messages"));

        // The response key is "barCode" with a capital C, so renaming it here must match the
        // service's field, not the setter.
        slip.setBarcode(asText(root, "barCode"));
        slip.setDigitableLine(asText(root, "digitableLine"));
        slip.setEntryDate(asLocalDate(root, "entryDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setQrCodePix(asText(root, "qrCodePix"));
        slip.setQrCodeUrl(asText(root, "qrCodeUrl"));


        // Payment dates are read with asDate rather than asLocalDate but with the same
        // TRACE_FORMATTER mask as the slip's dates.
        JsonNode paymentNode = root.findValue("payment");
        if (paymentNode != null) {
            BankSlip.Payment pay = new BankSlip.Payment();
            pay.setBankCode(asText(paymentNode, "bankCode"));
            pay.setChannel(asText(paymentNode, "channel"));
            pay.setDeductionValue(asDouble(paymentNode, "deductionValue"));
            pay.setFineValue(asDouble(paymentNode, "fineValue"));
            pay.setInterestValue(asDouble(paymentNode, "interestValue"));
            pay.setIofValue(asDouble(paymentNode, "iofValue"));
            pay.setKind(asText(paymentNode, "kind"));
            pay.setPaidValue(asDouble(paymentNode, "paidValue"));
            pay.setPaymentDate(asDate(paymentNode, "date", UtilDate.Mask.TRACE_FORMATTER));
            pay.setCreditDate(asDate(paymentNode, "creditDate", UtilDate.Mask.TRACE_FORMATTER));
            pay.setPaymnentType(asText(paymentNode, "type"));
            pay.setRebateValue(asDouble(paymentNode, "rebateValue"));
            pay.setTxId(asText(paymentNode, "txId"));
            // nominal value: paid minus fine and interest, plus deduction and rebate
            pay.setNominalPaidValue(
                    pay.getPaidValue()
                            - pay.getFineValue()
                            - pay.getInterestValue()
                            + pay.getDeductionValue()
                            + pay.getRebateValue()
            );
            // The derived nominal paid value undoes the adjustments in paidValue. For example,
            // paid 98.50 with fine 2.00, interest 0.50, deduction 5.00 and rebate 0 gives 98.50 −
            // 2.00 − 0.50 + 5.00 + 0 = 101.00.
            slip.setPayement(pay);
        }
        return slip;
    }

    /**
     * Builds the registration body from SlipParams, with the environment type added alongside the
     * slip data. Dates go through fomartDate and amounts or percentages through fomartNumber, so
     * every formatted value in the body follows the same inherited rules.
     */
    @Override
    public String toText(SlipParams params, EnvironmentType environmentType) {
        JSONObject root = new JSONObject();
        // org.json's put with a null Object value removes the key, so any null field here is
        // simply left out of the body rather than sent as null.
        root.put("workspaceId", params.getWorkspaceId());
        root.put("environment", environmentType);
        root.put("nsuCode", params.getNsuCode());
        root.put("nsuDate", fomartDate(params.getNsuDate()));
        root.put("covenantCode", params.getCovenantCode());
        root.put("bankNumber", params.getBankNumber());
        root.put("clientNumber", params.getClientNumber());
        root.put("dueDate", fomartDate(params.getDueDate()));
        root.put("issueDate", fomartDate(params.getIssueDate()));
        root.put("participantCode", params.getParticipantCode());
        root.put("nominalValue", fomartNumber(params.getNominalValue()));

        if (params.getPayer() != null) {
            JSONObject payer = new JSONObject();

            // Payer text is filtered by onlyAlphaNumeric and capped per field: name 40, document
            // number 14, address 40, neighborhood 30, city 20, state 2. When a payer is given, its
            // document type and state must be non-null, because getValue() and toUpperCase() are
            // called on them directly.
            payer.put("name", onlyAlphaNumeric(params.getPayer().getName(), 40));
            payer.put("documentType", params.getPayer().getDocumentType().getValue());
            payer.put("documentNumber", onlyAlphaNumeric(params.getPayer().getDocumentNumber(), 14));
            payer.put("address", onlyAlphaNumeric(params.getPayer().getAddress(), 40));
            payer.put("neighborhood", onlyAlphaNumeric(params.getPayer().getNeighborhood(), 30));
            payer.put("city", onlyAlphaNumeric(params.getPayer().getCity(), 20));
            payer.put("state", onlyAlphaNumeric(params.getPayer().getState().toUpperCase(), 2));
            // The zip code alone goes through fomartCep instead of onlyAlphaNumeric.
            payer.put("zipCode", fomartCep(params.getPayer().getZipCode()));

            root.put("payer", payer);
        }
        if (params.getBeneficiary() != null) {
            JSONObject beneficiary = new JSONObject();

            // The beneficiary uses the same 40 and 14 character caps as the payer, and its
            // document type must likewise be non-null.
            beneficiary.put("name", onlyAlphaNumeric(params.getBeneficiary().getName(), 40));
            beneficiary.put("documentType", params.getBeneficiary().getDocumentType().getValue());
            beneficiary.put("documentNumber", onlyAlphaNumeric(params.getBeneficiary().getDocumentNumber(), 14));

            root.put("beneficiary", beneficiary);
        }
        root.put("documentKind", params.getDocumentKindType());
        // Each discount tier becomes an object with a formatted value and limitDate, and a tier
        // that is null in params is left out entirely.
        if (params.getDiscount() != null) {
            JSONObject discount = new JSONObject();
            discount.put("type", params.getDiscount().getType());

            if (params.getDiscount().getDiscountOne() != null) {
                JSONObject discount1 = new JSONObject();
                discount1.put("value", fomartNumber(params.getDiscount().getDiscountOne().getValue()));
                discount1.put("limitDate", fomartDate(params.getDiscount().getDiscountOne().getLimitDate()));
                discount.put("discountOne", discount1);
            }
            if (params.getDiscount().getDiscountTwo() != null) {
                JSONObject discount2 = new JSONObject();
                discount2.put("value", fomartNumber(params.getDiscount().getDiscountTwo().getValue()));
                discount2.put("limitDate", fomartDate(params.getDiscount().getDiscountTwo().getLimitDate()));
                discount.put("discountTwo", discount2);
            }
            if (params.getDiscount().getDiscountThree() != null) {
                JSONObject discount3 = new JSONObject();
                discount3.put("value", fomartNumber(params.getDiscount().getDiscountThree().getValue()));
                discount3.put("limitDate", fomartDate(params.getDiscount().getDiscountThree().getLimitDate()));
                discount.put("discountThree", discount3);
            }

            root.put("discount", discount);
        }

        // Day counts and enumerated texts are put unchanged, while percentages and money values
        // pass through fomartNumber.
        root.put("finePercentage", fomartNumber(params.getFinePercentage()));
        root.put("fineQuantityDays", params.getFineQuantityDays());
        root.put("interestPercentage", fomartNumber(params.getInterestPercentage()));
        root.put("deductionValue", fomartNumber(params.getDeductionValue()));
        root.put("protestType", params.getProtestType());
        root.put("protestQuantityDays", params.getProtestQuantityDays());
        root.put("writeOffQuantityDays", params.getWriteOffQuantityDays());
        root.put("paymentType", params.getPaymentType());
        root.put("parcelsQuantity", params.getParcelsQuantity());
        root.put("valueType", params.getValueType());
        root.put("minValueOrPercentage", fomartNumber(params.getMinValueOrPercentage()));
        root.put("maxValueOrPercentage", fomartNumber(params.getMaxValueOrPercentage()));
        root.put("iofPercentage", fomartNumber(params.getIofPercentage()));

        // Each sharing entry becomes an object with its code and value copied unchanged; when
        // sharing is null the key is omitted.
        if( params.getSharing() != null ){
            List<JSONObject> nodes = new LinkedList<>();
            for( SlipParams.Sharing sharing : params.getSharing() ){
                JSONObject sharingNode = new JSONObject();
                sharingNode.put("code", sharing.getCode());
                sharingNode.put("value", sharing.getValue());
                nodes.add(sharingNode);
            }
            root.put("sharing", nodes);
        }

        if( params.getKey() != null){
            JSONObject key = new JSONObject();
            key.put("type", params.getKey().getType());
            key.put("dictKey", params.getKey().getDictKey());

            root.put("key", key);
        }

        root.put("txId", params.getTxId());
        // getMessages iterates the list directly, so params.getMessages() must not be null here.
        root.put("messages", getMessages(params.getMessages()));


        return root.toString();
    }

    /**
     * Builds the update body. covenantCode and bankNumber are always sent.
     */
    @Override
    public String toText(SlipUpdateParams params, EnvironmentType environmentType) {

        // These two identifiers open the body whichever branch below is taken.
        JSONObject root = new JSONObject();
        root.put("covenantCode", params.getCovenantCode());
        root.put("bankNumber", params.getBankNumber());

        // a write-off cancel only sends the operation, otherwise the changed fields are sent
        if (UtilMethods.isStrWithData(params.getOperationUpdateType()) &&
                Objects.equals(params.getOperationUpdateType(), SantanderOperationType.WRITE_OFF_CANCEL_SLIP.getValue())) {

            // In the write-off-cancel branch the body carries only covenantCode, bankNumber and
            // this operation value.
            root.put("operation", params.getOperationUpdateType());

        } else {
            // Any other operation type, including none, sends the full set of changeable fields,
            // formatted as in the registration body; nulls passed as objects drop out of the JSON.
            root.put("dueDate", fomartDate(params.getDueDate()));
            root.put("nominalValue", fomartNumber(params.getNominalValue()));
            root.put("protestQuantityDays", params.getProtestQuantityDays());
            root.put("deductionValue", fomartNumber(params.getDeductionValue()));

            if (params.getDiscount() != null) {
                JSONObject disocunt = new JSONObject();
                disocunt.put("type", params.getDiscount().getType());

                if (params.getDiscount().getDiscountOne() != null) {
                    JSONObject discount1 = new JSONObject();
                    discount1.put("value", fomartNumber(params.getDiscount().getDiscountOne().getValue()));
                    discount1.put("limitDate", fomartDate(params.getDiscount().getDiscountOne().getLimitDate()));
                    disocunt.put("discountOne", discount1);
                }
                if (params.getDiscount().getDiscountTwo() != null) {
                    JSONObject discount2 = new JSONObject();
                    discount2.put("value", fomartNumber(params.getDiscount().getDiscountTwo().getValue()));
                    discount2.put("limitDate", fomartDate(params.getDiscount().getDiscountTwo().getLimitDate()));
                    disocunt.put("discountTwo", discount2);
                }
                if (params.getDiscount().getDiscountThree() != null) {
                    JSONObject discount3 = new JSONObject();
                    discount3.put("value", fomartNumber(params.getDiscount().getDiscountThree().getValue()));
                    discount3.put("limitDate", fomartDate(params.getDiscount().getDiscountThree().getLimitDate()));
                    disocunt.put("discountThree", discount3);
                }
                root.put("discount", disocunt);
            }

            root.put("finePercentage", fomartNumber(params.getFinePercentage()));
            // fineDate is put as given, without fomartDate, unlike dueDate above.
            root.put("fineDate", params.getFineDate());
            root.put("interestPercentage", fomartNumber(params.getInterestPercentage()));
            root.put("minValueOrPercentage", fomartNumber(params.getMinValueOrPercentage()));
            root.put("maxValueOrPercentage", fomartNumber(params.getMaxValueOrPercentage()));
            root.put("writeOffQuantityDays", params.getWriteOffQuantityDays());
            root.put("participantCode", params.getParticipantCode());
        }

        return root.toString();
    }

    /**
     * getRoot parses the response text, and any BankException it raises propagates. The tree is
     * then mapped by the same convertNode used for list elements.
     */
    @Override
    public BankSlip toObject(String data, EnvironmentType environmentType) throws BankException {

        JsonNode root = getRoot(data);

        return convertNode(root);
    }

    /**
     * No request body is produced for list-all here; the empty string is returned whatever the
     * params.
     */
    @Override
    public String toText(SlipListAllParams params, EnvironmentType environmentType) throws BankException {
        return "";
    }

    /**
     * Reads a paged response: the paging fields come from underscore-prefixed keys, and each
     * element of "_content" is mapped by convertNode in order.
     */
    @Override
    public BankSlipListAll toObjectListAll(String json, EnvironmentType environmentType) throws BankException {
        BankSlipListAll listAll = new BankSlipListAll();

        JsonNode root = getRoot(json);

        Pageable page = new Pageable();

        page.setOffset(asInt(root, "_offset"));
        page.setPageNumber(asInt(root, "_pageNumber"));
        page.setPageElements(asInt(root, "_pageElements"));
        page.setTotalPages(asInt(root, "_totalPages"));
        page.setTotalElements(asInt(root, "_totalElements"));

        listAll.setPageable(page);

        // The loop below iterates content directly, so the response must yield a non-null
        // "_content" list.
        List<JsonNode> content = asList(root, "_content");

        List<BankSlip> slips = new LinkedList<>();

        for (JsonNode jsonNode : content) {
            slips.add(convertNode(jsonNode));
        }

        listAll.setSlips(slips);

        return listAll;
    }

    /**
     * The list request likewise gets an empty body from this converter.
     */
    @Override
    public String toText(SlipListParams params, EnvironmentType environmentType) throws BankException {
        return "";
    }

    /**
     * The slip-file request body holds only the payer document number, sent without any filtering.
     */
    @Override
    public String toText(SlipFileParams params, EnvironmentType environmentType) {

        JSONObject root = new JSONObject();

        root.put("payerDocumentNumber", params.getPayerDocumentNumber());

        return root.toString();
    }

    /**
     * Reads the "link" field and downloads the PDF it points to. A null or empty link raises
     * BankException E.BANK.000021 before any download is attempted.
     */
    @Override
    public BankSlipFile toObjectSlipFile(String json, EnvironmentType environmentType) throws BankException {
        JsonNode root = getRoot(json);

        BankSlipFile slipFile = new BankSlipFile();

        slipFile.setLinkAdress(asText(root, "link"));
        if( slipFile.getLinkAdress() == null || slipFile.getLinkAdress().length() == 0){
            throw new BankException("E.BANK.000021");
        }
        slipFile.setPdfFile(UtilDownload.download(slipFile.getLinkAdress()));

        return slipFile;
    }

    /**
     * Returns a new list in the same order, each message passed through onlyAlphaNumeric with a
     * 100 character cap. A null input list throws, since it is iterated directly.
     */
    private List<String> getMessages(List<String> messages) {
        List<String> ret = new LinkedList<>();
        for (String message : messages) {
            ret.add(onlyAlphaNumeric(message, 100));
        }
        return ret;
    }

    /**
     * Mutates the given params in place: when the status type is null or empty it becomes
     * SantanderStatusType.LIQUIDADO's value, and any other value is kept. Callers that rely on
     * this default must call prepare before the params are used.
     */
    @Override
    public void prepare(SlipListAllParams params) {

        if( params.getStatusType() == null || params.getStatusType().length() == 0 ){
            params.setStatusType(SantanderStatusType.LIQUIDADO.getValue());
        }

    }
}
