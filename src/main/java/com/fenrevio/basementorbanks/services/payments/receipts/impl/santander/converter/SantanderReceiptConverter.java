package com.fenrevio.basementorbanks.services.payments.receipts.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.payments.receipts.ReceiptPayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.payments.receipts.model.ReceiptPayRequestListAll;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * Maps Santander receipt JSON onto the model. Optional sub-objects are read only when present, so
 * the matching model fields stay null when the bank omits them.
 */
public class SantanderReceiptConverter extends BaseJsonConverter implements ReceiptPayConverterInterface {

    @Override
    public ReceiptPayListAll toObject(String json) throws BankException {
        try {
            ReceiptPayListAll aux = new ReceiptPayListAll();

            JsonNode root = getRoot(json);

            // LinkedList keeps receipts in the order the bank returned them.
            List<JsonNode> content = asList(root, "paymentsReceipts");
            List<ReceiptPayListAll.Payment> temp = new LinkedList<>();
            for (JsonNode jsonNode1 : content) {

                JsonNode payNode = jsonNode1.get("payment");
                ReceiptPayListAll.Payment pay = new ReceiptPayListAll.Payment();
                pay.setCommitmentNumber(asText(payNode, "commitmentNumber"));
                pay.setPaymentId(asText(payNode, "paymentId"));

                // Category and channel sit on the receipt element itself, beside "payment", not
                // inside it.
                JsonNode categoryNode = jsonNode1.get("category");
                if (categoryNode != null) {
                    pay.setCategoryType(asText(categoryNode, "code"));
                }
                JsonNode channelNode = jsonNode1.get("channel");
                if (channelNode != null) {
                    pay.setChannel(asText(channelNode, "code"));
                }
                JsonNode paymentAmountInfoNode = payNode.get("paymentAmountInfo");
                if (paymentAmountInfoNode != null) {
                    // Only the "direct" amount is mapped. Values stay null if paymentAmountInfo
                    // has no "direct" entry.
                    if (paymentAmountInfoNode.get("direct") != null) {
                        JsonNode directNode = paymentAmountInfoNode.get("direct");
                        pay.setValues(new ReceiptPayListAll.Value());
                        pay.getValues().setMainValue(asDouble(directNode, "amount"));
                    }
                }

                JsonNode payeeNode = payNode.get("payee");

                if (payeeNode != null) {
                    pay.setPayee(new ReceiptPayListAll.Payee());
                    pay.getPayee().setName(asText(payeeNode, "name"));
                }

                JsonNode payerNode = payNode.get("payer");
                if (payerNode != null) {
                    // A Payer is created only when payer.person.document exists. If any level is
                    // missing, payer stays null.
                    if (payerNode.get("person") != null) {
                        if (payerNode.get("person").get("document") != null) {
                            JsonNode docNode = payerNode.get("person").get("document");
                            pay.setPayer(new ReceiptPayListAll.Payer());
                            pay.getPayer().setDocumentNumber(asText(docNode, "documentNumber"));
                            pay.getPayer().setDocumentType(DocumentType.get(asText(docNode, "documentType")));
                        }
                    }
                }
                temp.add(pay);
            }
            aux.setPayments(temp);
            return aux;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Response to a create-receipt request. It carries the request id and timestamp, and possibly
     * a file whose location is nested as file.file.location.
     */
    @Override
    public ReceiptPayRequest toObjectReceiptPay(String json) throws BankException {
        try {
            ReceiptPayRequest aux = new ReceiptPayRequest();

            JsonNode root = getRoot(json);

            JsonNode requestNode = root.get("request");
            if (requestNode != null) {
                aux.setReceiptRequestId(asText(requestNode, "requestId"));
                aux.setReceiptRequestDate(asLocalDateTime(requestNode, "creationDateTime"));
            }

            JsonNode fileNode = root.get("file");
            if (fileNode != null) {
                aux.setMimeType(asText(fileNode, "mimeType"));
                // Here the location is nested under a second "file" node. The download response
                // uses file.fileRepository.location instead.
                JsonNode fileLocationNode = fileNode.get("file");
                if (fileLocationNode != null) {
                    aux.setLocation(asText(fileLocationNode, "location"));
                }

            }

            return aux;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Download response. File details and the request id are read independently, so either part
     * may be missing without affecting the other.
     */
    @Override
    public ReceiptPayFile toObjectReceiptPayFile(String json) throws BankException {
        try {
            ReceiptPayFile aux = new ReceiptPayFile();

            JsonNode root = getRoot(json);

            JsonNode fileNode = root.get("file");
            if (fileNode != null) {
                if (fileNode.get("fileRepository") != null) {
                    aux.setFileLocation(asText(fileNode.get("fileRepository"), "location"));
                }
                // Expiration and mime type are read straight from the "file" node. Only repository
                // and status are guarded by a presence check.
                aux.setExpirationDate(asLocalDateTime(fileNode, "expirationDate"));
                aux.setMimeType(asText(fileNode, "mimeType"));
                if (fileNode.get("statusInfo") != null) {
                    aux.setStatusCode(asText(fileNode.get("statusInfo"), "statusCode"));
                }
            }
            JsonNode requestNode = root.get("request");
            if (requestNode != null) {
                aux.setRequestId(asText(requestNode, "requestId"));
            }
            return aux;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public ReceiptPayRequestListAll toObjectRequestPay(String json) throws BankException {
        try {
            ReceiptPayRequestListAll aux = new ReceiptPayRequestListAll();

            JsonNode root = getRoot(json);

            // Each element becomes one Request, even when both "request" and "file" are absent.
            // The list length therefore always matches the response array.
            List<JsonNode> content = asList(root, "paymentReceiptsFileRequests");
            List<ReceiptPayRequestListAll.Request> temp = new LinkedList<>();
            for (JsonNode jsonNode1 : content) {
                ReceiptPayRequestListAll.Request request = new ReceiptPayRequestListAll.Request();

                JsonNode requestNode = jsonNode1.get("request");
                if (requestNode != null) {
                    request.setRequestId(asText(requestNode, "requestId"));
                    request.setCreationDateTime(asLocalDateTime(requestNode, "creationDateTime"));
                }
                JsonNode fileNode = jsonNode1.get("file");
                if (fileNode != null) {
                    request.setMimeType(asText(fileNode, "mimeType"));
                    request.setExpirationDate(asLocalDateTime(fileNode, "expirationDate"));
                    if (fileNode.get("fileRepository") != null) {
                        request.setFileLocation(asText(fileNode.get("fileRepository"), "location"));
                    }
                    if (fileNode.get("statusInfo") != null) {
                        request.setStatusCode(asText(fileNode.get("statusInfo"), "statusCode"));
                    }
                }
                temp.add(request);
            }
            aux.setRequests(temp);
            return aux;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

}
