/*
 * Maps Santander bank-slip data between the project's model objects and JSON text. Outgoing
 * requests are built with org.json JSONObject from the params types. Incoming responses are read
 * as a Jackson JsonNode tree, obtained through getRoot from the base converter, and copied field
 * by field into BankSlip, BankSlipListAll or BankSlipFile. Single-slip responses and list
 * responses share one node mapper, so a slip returned alone and a slip inside a page are filled
 * the same way. Dates in both directions go through UtilDate.Mask.TRACE_FORMATTER, and reading a
 * slip-file response also downloads the PDF it links to.
 */
package com.fenrevio.basementorbanks.services.billing.slipbilling.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.billing.slipbilling.BankSlipBillingConverterInterface;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlip;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFile;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipFileParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAll;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListAllParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipListParams;
import com.fenrevio.basementorbanks.services.billing.slipbilling.model.BankSlipParams;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilDownload;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

/**
 * Declares no fields of its own; each method works only on its argument and on the helpers
 * inherited from BaseJsonConverter.
 */
public class SantanderSlipBillingConverter extends BaseJsonConverter implements BankSlipBillingConverterInterface {

    /**
     * Builds one BankSlip from a JSON object node, both for the single-slip response and for each
     * element of a paged list. Scalar fields are read straight off root. Payer, beneficiary,
     * discount and key become nested objects only when their node is found, so an absent section
     * leaves that BankSlip property unset rather than holding an empty object.
     */
    private BankSlip convertNode(JsonNode root) {
        BankSlip slip = new BankSlip();
        slip.setWorkspaceId(asText(root, "workspaceId"));
        slip.setNsuCode(asText(root, "nsuCode"));
        slip.setNsuDate(asLocalDate(root, "nsuDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setCovenantCode(asText(root, "covenantCode"));
        slip.setBankNumber(asText(root, "bankNumber"));
        slip.setClientNumber(asText(root, "clientNumber"));
        slip.setDueDate(asLocalDate(root, "dueDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setIssueDate(asLocalDate(root, "issueDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setParticipantCode(asText(root, "participantCode"));
        slip.setNominalValue(asDouble(root, "nominalValue"));
        // Jackson's findValue searches this node and its descendants for the first field with that
        // name, so a "payer" key nested deeper in the response would also be picked up if root has
        // none at the top level.
        JsonNode payerNode = root.findValue("payer");
        if (payerNode != null) {
            BankSlip.Payer payer = new BankSlip.Payer();
            payer.setName(asText(payerNode, "name"));
            String documentType = asText(payerNode, "documentType");
            // Any value other than exactly "CPF", including a missing documentType, falls into the
            // CNPJ branch. For example, "cpf" in lowercase maps to CNPJ, because Objects.equals
            // compares case-sensitively.
            if (Objects.equals(documentType, "CPF")) {
                payer.setDocumentType(DocumentType.CPF);
            } else {
                payer.setDocumentType(DocumentType.CNPJ);
            }
            payer.setDocumentNumber(asText(payerNode, "documentNumber"));
            payer.setAddress(asText(payerNode, "address"));
            payer.setNeighborhood(asText(payerNode, "neighborhood"));
            payer.setCity(asText(payerNode, "city"));
            payer.setState(asText(payerNode, "state"));
            payer.setZipCode(asText(payerNode, "zipCode"));
            slip.setPayer(payer);
        }
        JsonNode beneficaryNode = root.findValue("beneficiary");
        if (beneficaryNode != null) {
            BankSlip.Beneficiary beneficiary = new BankSlip.Beneficiary();
            beneficiary.setName(asText(beneficaryNode, "name"));
            String documentType = asText(beneficaryNode, "documentType");
            // Same rule as for the payer: only the exact text "CPF" yields CPF, and anything else
            // yields CNPJ.
            if (Objects.equals(documentType, "CPF")) {
                beneficiary.setDocumentType(DocumentType.CPF);
            } else {
                beneficiary.setDocumentType(DocumentType.CNPJ);
            }
            beneficiary.setDocumentNumber(asText(beneficaryNode, "documentNumber"));
            slip.setBeneficiary(beneficiary);
        }
        slip.setDocumentKindType(asText(root, "documentKind"));
        // Each of the three discount tiers is optional and read independently. A response carrying
        // only discountOne and discountThree produces a Discount whose discountTwo stays unset.
        JsonNode discountNode = root.findValue("discount");
        if (discountNode != null) {
            BankSlip.Discount discount = new BankSlip.Discount();
            discount.setType(asText(discountNode, "type"));
            JsonNode discountNode1 = discountNode.findValue("discountOne");
            if (discountNode1 != null) {
                BankSlip.Discount.DiscountValue discount1 = new BankSlip.Discount.DiscountValue();
                // Limit dates are parsed with the same TRACE_FORMATTER mask that toText uses when
                // writing them.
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
        // Fine, interest, protest and installment settings are read from root unconditionally;
        // what an absent field yields is decided by the inherited asDouble and asInt.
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
        // The slip's sharing list is set only when asList returns a non-null list. Each element
        // contributes its code and value in the order received.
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
        // The "key" object carries a type and a dictKey and is mapped only when present.
        JsonNode keyNode = root.findValue("key");
        if (keyNode != null) {
            BankSlip.Key key = new BankSlip.Key();
            key.setType(asText(keyNode, "type"));
            key.setDictKey(asText(keyNode, "dictKey"));
            slip.setKey(key);
        }
        slip.setTxId(asText(root, "txId"));
        // messages is read as a list of strings, the counterpart of the messages collection that
        // toText sends.
        slip.setMessages(asStringList(root, "messages"));
        slip.setBarcode(asText(root, "barcode"));
        slip.setDigitableLine(asText(root, "digitableLine"));
        slip.setEntryDate(asLocalDate(root, "entryDate", UtilDate.Mask.TRACE_FORMATTER));
        slip.setQrCodePix(asText(root, "qrCodePix"));
        slip.setQrCodeUrl(asText(root, "qrCodeUrl"));
        return slip;
    }

    /**
     * Serializes a slip-creation request into a JSON string, using the field names convertNode
     * reads back. params.getToken() and its bank credentials must be non-null, because the
     * environment type is read through them with no check. Likewise, a present payer or
     * beneficiary must carry a non-null document type, because getValue() is called on it.
     */
    @Override
    public String toText(BankSlipParams params) {
        JSONObject root = new JSONObject();
        root.put("workspaceId", params.getWorkspaceId());
        root.put("environment", params.getToken().getBankCredentials().getEnvironmentType());
        root.put("nsuCode", params.getNsuCode());
        // Dates are formatted with TRACE_FORMATTER, the same mask convertNode uses when parsing
        // responses.
        root.put("nsuDate", UtilDate.dateToStr(params.getNsuDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("covenantCode", params.getCovenantCode());
        root.put("bankNumber", params.getBankNumber());
        root.put("clientNumber", params.getClientNumber());
        root.put("dueDate", UtilDate.dateToStr(params.getDueDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("issueDate", UtilDate.dateToStr(params.getIssueDate(), UtilDate.Mask.TRACE_FORMATTER));
        root.put("participantCode", params.getParticipantCode());
        root.put("nominalValue", params.getNominalValue());
        // Nested sections are written only when the matching params object exists. The JSON
        // therefore omits payer, beneficiary, discount, sharing or key entirely instead of sending
        // empty objects.
        if (params.getPayer() != null) {
            JSONObject payer = new JSONObject();
            payer.put("name", params.getPayer().getName());
            payer.put("documentType", params.getPayer().getDocumentType().getValue());
            payer.put("documentNumber", params.getPayer().getDocumentNumber());
            payer.put("address", params.getPayer().getAddress());
            payer.put("neighborhood", params.getPayer().getNeighborhood());
            payer.put("city", params.getPayer().getCity());
            payer.put("state", params.getPayer().getState());
            payer.put("zipCode", params.getPayer().getZipCode());
            root.put("payer", payer);
        }
        if (params.getBeneficiary() != null) {
            JSONObject beneficiary = new JSONObject();
            beneficiary.put("name", params.getBeneficiary().getName());
            beneficiary.put("documentType", params.getBeneficiary().getDocumentType().getValue());
            beneficiary.put("documentNumber", params.getBeneficiary().getDocumentNumber());
            root.put("beneficiary", beneficiary);
        }
        root.put("documentKind", params.getDocumentKindType());
        if (params.getDiscount() != null) {
            JSONObject discount = new JSONObject();
            discount.put("type", params.getDiscount().getType());
            if (params.getDiscount().getDiscountOne() != null) {
                JSONObject discount1 = new JSONObject();
                discount1.put("value", params.getDiscount().getDiscountOne().getValue());
                discount1.put("limitDate", UtilDate.dateToStr(params.getDiscount().getDiscountOne().getLimitDate(), UtilDate.Mask.TRACE_FORMATTER));
                discount.put("discountOne", discount1);
            }
            if (params.getDiscount().getDiscountTwo() != null) {
                JSONObject discount2 = new JSONObject();
                discount2.put("value", params.getDiscount().getDiscountTwo().getValue());
                discount2.put("limitDate", UtilDate.dateToStr(params.getDiscount().getDiscountTwo().getLimitDate(), UtilDate.Mask.TRACE_FORMATTER));
                discount.put("discountTwo", discount2);
            }
            if (params.getDiscount().getDiscountThree() != null) {
                JSONObject discount3 = new JSONObject();
                discount3.put("value", params.getDiscount().getDiscountThree().getValue());
                discount3.put("limitDate", UtilDate.dateToStr(params.getDiscount().getDiscountThree().getLimitDate(), UtilDate.Mask.TRACE_FORMATTER));
                discount.put("discountThree", discount3);
            }
            root.put("discount", discount);
        }
        root.put("finePercentage", params.getFinePercentage());
        root.put("fineQuantityDays", params.getFineQuantityDays());
        root.put("interestPercentage", params.getInterestPercentage());
        root.put("deductionValue", params.getDeductionValue());
        root.put("protestType", params.getProtestType());
        root.put("protestQuantityDays", params.getProtestQuantityDays());
        root.put("writeOffQuantityDays", params.getWriteOffQuantityDays());
        root.put("paymentType", params.getPaymentType());
        root.put("parcelsQuantity", params.getParcelsQuantity());
        root.put("valueType", params.getValueType());
        root.put("minValueOrPercentage", params.getMinValueOrPercentage());
        root.put("maxValueOrPercentage", params.getMaxValueOrPercentage());
        root.put("iofPercentage", params.getIofPercentage());
        // The list of JSONObject is passed to put as a collection, which org.json wraps in a JSON
        // array, keeping the order of params.getSharing().
        if (params.getSharing() != null) {
            List<JSONObject> nodes = new LinkedList<>();
            for (BankSlipParams.Sharing sharing : params.getSharing()) {
                JSONObject sharingNode = new JSONObject();
                sharingNode.put("code", sharing.getCode());
                sharingNode.put("value", sharing.getValue());
                nodes.add(sharingNode);
            }
            root.put("sharing", nodes);
        }
        if (params.getKey() != null) {
            JSONObject key = new JSONObject();
            key.put("type", params.getKey().getType());
            key.put("dictKey", params.getKey().getDictKey());
            root.put("key", key);
        }
        root.put("txId", params.getTxId());
        // Unlike the response side read by convertNode, this request body has no barcode,
        // digitableLine, entryDate or QR code fields.
        root.put("messages", params.getMessages());
        return root.toString();
    }

    /**
     * Parses a single-slip response through getRoot and leaves all field mapping to convertNode.
     */
    @Override
    public BankSlip toObject(String data) throws BankException {
        JsonNode root = getRoot(data);
        return convertNode(root);
    }

    /**
     * Returns an empty string for list-all params, so no field of those params reaches the request
     * body.
     */
    @Override
    public String toText(BankSlipListAllParams params) throws BankException {
        return "";
    }

    /**
     * Reads a paged response. Pagination counters come from underscore-prefixed fields at the top
     * level, and each element of "_content" is mapped with convertNode in array order. For
     * example, a page with _limit 10, _offset 20 and three content items yields a Pageable holding
     * 10 and 20 and a list of three BankSlip objects.
     */
    @Override
    public BankSlipListAll toObjectListAll(String json) throws BankException {
        BankSlipListAll listAll = new BankSlipListAll();
        JsonNode root = getRoot(json);
        Pageable page = new Pageable();
        page.setLimit(asInt(root, "_limit"));
        page.setOffset(asInt(root, "_offset"));
        page.setPageNumber(asInt(root, "_pageNumber"));
        page.setPageElements(asInt(root, "_pageElements"));
        page.setTotalPages(asInt(root, "_totalPages"));
        page.setTotalElements(asInt(root, "_totalElements"));
        listAll.setPageable(page);
        List<JsonNode> content = asList(root, "_content");
        List<BankSlip> slips = new LinkedList<>();
        // convertNode receives each content element as its root, so its findValue lookups search
        // only within that element's subtree and cannot pick up fields from a neighbouring slip.
        for (JsonNode jsonNode : content) {
            slips.add(convertNode(jsonNode));
        }
        listAll.setSlips(slips);
        return listAll;
    }

    /**
     * Like the list-all overload, list params produce an empty body.
     */
    @Override
    public String toText(BankSlipListParams params) throws BankException {
        return "";
    }

    /**
     * The file request body carries only the payer's document number, under "payerDocumentNumber".
     */
    @Override
    public String toText(BankSlipFileParams params) {
        JSONObject root = new JSONObject();
        root.put("payerDocumentNumber", params.getPayerDocumentNumber());
        return root.toString();
    }

    /**
     * Maps the slip-file response and then fetches the document it points to, so this conversion
     * performs a download as well as parsing.
     */
    @Override
    public BankSlipFile toObjectSlipFile(String json) throws BankException {
        JsonNode root = getRoot(json);
        BankSlipFile slipFile = new BankSlipFile();
        slipFile.setLinkAdress(asText(root, "link"));
        // The link must be stored first, because the download reads it back through getLinkAdress.
        // The result of UtilDownload.download becomes the slip's PDF content.
        slipFile.setPdfFile(UtilDownload.download(slipFile.getLinkAdress()));
        return slipFile;
    }

}
