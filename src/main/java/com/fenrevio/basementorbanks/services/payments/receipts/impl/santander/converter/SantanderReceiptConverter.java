/*
 * Maps the bank's receipt response JSON onto the shared receipt models. Each method parses the
 * body into a root node through the inherited JSON helpers, walks the nested objects it expects
 * and copies selected fields, checking most optional sub-objects for null first so that an absent
 * section leaves the matching model fields unset. List responses produce one model entry per array
 * element, in the array's order. Only BankException is caught, and it is rewrapped in a new
 * BankException; other exceptions pass through unchanged.
 */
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

public class SantanderReceiptConverter extends BaseJsonConverter implements ReceiptPayConverterInterface {

    @Override
    public ReceiptPayListAll toObject(String json) throws BankException {
        try {
            ReceiptPayListAll listAll = new ReceiptPayListAll();

            JsonNode root = getRoot(json);

            // Each element of the paymentsReceipts array becomes one Payment; an empty list from
            // asList yields an empty, non-null payments list.
            List<JsonNode> content = asList(root, "paymentsReceipts");
            List<ReceiptPayListAll.Payment> payments = new LinkedList<>();
            for (JsonNode item : content) {

                // Payment id, commitment number, amount, payee and payer come from the nested
                // payment object, while category and channel sit beside it on the array element.
                JsonNode payNode = item.get("payment");
                ReceiptPayListAll.Payment pay = new ReceiptPayListAll.Payment();
                pay.setCommitmentNumber(asText(payNode, "commitmentNumber"));
                pay.setPaymentId(asText(payNode, "paymentId"));

                JsonNode categoryNode = item.get("category");
                if (categoryNode != null) {
                    // Only the category code text is stored, as a plain string.
                    pay.setCategoryType(asText(categoryNode, "code"));
                }
                JsonNode channelNode = item.get("channel");
                if (channelNode != null) {
                    pay.setChannel(asText(channelNode, "code"));
                }
                JsonNode paymentAmountInfoNode = payNode.get("paymentAmountInfo");
                if (paymentAmountInfoNode != null) {
                    // Values is created only when a direct amount exists, so getValues() stays
                    // null for any other amount shape.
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
                    // Payer is built only when the whole person.document path exists; the document
                    // type text is mapped through DocumentType.get.
                    if (payerNode.get("person") != null) {
                        if (payerNode.get("person").get("document") != null) {
                            JsonNode docNode = payerNode.get("person").get("document");
                            pay.setPayer(new ReceiptPayListAll.Payer());
                            pay.getPayer().setDocumentNumber(asText(docNode, "documentNumber"));
                            pay.getPayer().setDocumentType(DocumentType.get(asText(docNode, "documentType")));
                        }
                    }
                }
                payments.add(pay);
            }
            listAll.setPayments(payments);
            return listAll;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Parses the response to a create-receipt call into its request id, creation time, MIME type
     * and file location.
     */
    @Override
    public ReceiptPayRequest toObjectReceiptPay(String json) throws BankException {
        try {
            ReceiptPayRequest receiptRequest = new ReceiptPayRequest();

            JsonNode root = getRoot(json);

            // Request id and creation time come from the request object; both stay unset when that
            // object is absent.
            JsonNode requestNode = root.get("request");
            if (requestNode != null) {
                receiptRequest.setReceiptRequestId(asText(requestNode, "requestId"));
                receiptRequest.setReceiptRequestDate(asLocalDateTime(requestNode, "creationDateTime"));
            }

            JsonNode fileNode = root.get("file");
            if (fileNode != null) {
                receiptRequest.setMimeType(asText(fileNode, "mimeType"));
                // The location is read from a file object nested inside file, whereas the download
                // and request-list parsers read it from file.fileRepository.
                JsonNode fileLocationNode = fileNode.get("file");
                if (fileLocationNode != null) {
                    receiptRequest.setLocation(asText(fileLocationNode, "location"));
                }

            }

            return receiptRequest;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public ReceiptPayFile toObjectReceiptPayFile(String json) throws BankException {
        try {
            ReceiptPayFile receiptFile = new ReceiptPayFile();

            JsonNode root = getRoot(json);

            JsonNode fileNode = root.get("file");
            if (fileNode != null) {
                // Location and status code are read only when their sub-objects exist, but
                // expiration date and MIME type are read straight from the file node.
                if (fileNode.get("fileRepository") != null) {
                    receiptFile.setFileLocation(asText(fileNode.get("fileRepository"), "location"));
                }
                receiptFile.setExpirationDate(asLocalDateTime(fileNode, "expirationDate"));
                receiptFile.setMimeType(asText(fileNode, "mimeType"));
                if (fileNode.get("statusInfo") != null) {
                    receiptFile.setStatusCode(asText(fileNode.get("statusInfo"), "statusCode"));
                }
            }
            // The request id is read independently of the file node, so it can be set even when
            // file is absent.
            JsonNode requestNode = root.get("request");
            if (requestNode != null) {
                receiptFile.setRequestId(asText(requestNode, "requestId"));
            }
            return receiptFile;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public ReceiptPayRequestListAll toObjectRequestPay(String json) throws BankException {
        try {
            ReceiptPayRequestListAll listAll = new ReceiptPayRequestListAll();

            JsonNode root = getRoot(json);

            // Each element of paymentReceiptsFileRequests yields one Request, even with neither a
            // request nor a file object, in which case all its fields stay unset.
            List<JsonNode> content = asList(root, "paymentReceiptsFileRequests");
            List<ReceiptPayRequestListAll.Request> requests = new LinkedList<>();
            for (JsonNode item : content) {
                ReceiptPayRequestListAll.Request request = new ReceiptPayRequestListAll.Request();

                JsonNode requestNode = item.get("request");
                if (requestNode != null) {
                    request.setRequestId(asText(requestNode, "requestId"));
                    request.setCreationDateTime(asLocalDateTime(requestNode, "creationDateTime"));
                }
                JsonNode fileNode = item.get("file");
                if (fileNode != null) {
                    request.setMimeType(asText(fileNode, "mimeType"));
                    request.setExpirationDate(asLocalDateTime(fileNode, "expirationDate"));
                    // Same file layout as the download response: location under fileRepository,
                    // status code under statusInfo.
                    if (fileNode.get("fileRepository") != null) {
                        request.setFileLocation(asText(fileNode.get("fileRepository"), "location"));
                    }
                    if (fileNode.get("statusInfo") != null) {
                        request.setStatusCode(asText(fileNode.get("statusInfo"), "statusCode"));
                    }
                }
                requests.add(request);
            }
            listAll.setRequests(requests);
            return listAll;
        } catch (BankException ex) {
            throw new BankException(ex);
        }
    }

}
