/*
 * Maps Santander JSON response bodies onto the receipt model objects, using the BankJsonConverter
 * helpers to read the root, arrays, text, numbers and date-times. Each method first builds an
 * empty model, then fills only the parts whose JSON nodes are present, so an absent section leaves
 * its fields unset rather than failing. None of the four methods reads the environment type
 * argument. A BankException raised while reading is wrapped in a new BankException before it
 * leaves the method.
 */
package com.fenrevio.basementorbanks.services.impl.payments.receipts.impl.santander;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.ReceiptPayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayFile;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequest;
import com.fenrevio.basementorbanks.services.impl.payments.receipts.model.ReceiptPayRequestListAll;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class SantanderReceiptConverter extends BankJsonConverter implements ReceiptPayConverter {

  @Override
  public ReceiptPayListAll toObject(String jsonString, EnvironmentType enviromentType) throws BankException {
    try {
      ReceiptPayListAll listAll = new ReceiptPayListAll();
      JsonNode root = getRoot(jsonString);
      // Each element of the paymentsReceipts array becomes one Payment, kept in array order. If
      // the array yields nothing, the payments list is set empty rather than left null.
      List<JsonNode> content = asList(root, "paymentsReceipts");
      List<ReceiptPayListAll.Payment> payments = new LinkedList<ReceiptPayListAll.Payment>();
      for (JsonNode item : content) {
        // Commitment number, payment id, amount, payee and payer all come from the nested payment
        // node, while category and channel sit beside it on the array element itself.
        JsonNode payNode = item.get("payment");
        ReceiptPayListAll.Payment pay = new ReceiptPayListAll.Payment();
        pay.setCommitmentNumber(asText(payNode, "commitmentNumber"));
        pay.setPaymentId(asText(payNode, "paymentId"));
        JsonNode categoryNode = item.get("category");
        if (categoryNode != null) {
          pay.setCategoryType(asText(categoryNode, "code"));
        }
        JsonNode channelNode = item.get("channel");
        if (channelNode != null) {
          pay.setChannel(asText(channelNode, "code"));
        }
        JsonNode paymentAmountInfoNode = payNode.get("paymentAmountInfo");
        // Values is created only when a direct node exists. For example,
        // paymentAmountInfo.direct.amount of 150.75 gives a main value of 150.75, while an absent
        // direct node leaves values null.
        if (paymentAmountInfoNode != null && paymentAmountInfoNode.get("direct") != null) {
          JsonNode directNode = paymentAmountInfoNode.get("direct");
          pay.setValues(new ReceiptPayListAll.Value());
          pay.getValues().setMainValue(asDouble(directNode, "amount"));
        }
        JsonNode payeeNode = payNode.get("payee");
        if (payeeNode != null) {
          pay.setPayee(new ReceiptPayListAll.Payee());
          pay.getPayee().setName(asText(payeeNode, "name"));
        }
        JsonNode payerNode = payNode.get("payer");
        // Every level of payer.person.document is checked, so a payer without a document leaves
        // the Payer unset.
        if (payerNode != null && payerNode.get("person") != null && payerNode.get("person").get("document") != null) {
          JsonNode docNode = payerNode.get("person").get("document");
          pay.setPayer(new ReceiptPayListAll.Payer());
          pay.getPayer().setDocumentNumber(asText(docNode, "documentNumber"));
          // The document type text is mapped to a DocumentType constant through DocumentType.get.
          pay.getPayer().setDocumentType(DocumentType.get(asText(docNode, "documentType")));
        }
        payments.add(pay);
      }
      listAll.setPayments(payments);
      return listAll;
    } catch (BankException ex) {
      // Wrapping keeps the original exception as the cause of the new one.
      throw new BankException(ex);
    }
  }

  /**
   * Reads the answer to a receipt creation. The request id and creation time come from the request
   * node, and the mime type and location come from the file node; either node may be absent.
   */
  @Override
  public ReceiptPayRequest toObjectReceiptPay(String jsonString, EnvironmentType enviromentType) throws BankException {
    try {
      ReceiptPayRequest receiptRequest = new ReceiptPayRequest();
      JsonNode root = getRoot(jsonString);
      JsonNode requestNode = root.get("request");
      if (requestNode != null) {
        receiptRequest.setReceiptRequestId(asText(requestNode, "requestId"));
        receiptRequest.setReceiptRequestDate(asLocalDateTime(requestNode, "creationDateTime"));
      }
      JsonNode fileNode = root.get("file");
      if (fileNode != null) {
        receiptRequest.setMimeType(asText(fileNode, "mimeType"));
        // The location is read from file.fileRepository.location, as in the other responses.
        JsonNode fileLocationNode = fileNode.get("fileRepository");
        if (fileLocationNode != null) {
          receiptRequest.setLocation(asText(fileLocationNode, "location"));
        }
      }
      return receiptRequest;
    } catch (BankException ex) {
      throw new BankException(ex);
    }
  }

  /**
   * Reads the state of one receipt file: its location, expiry, mime type and status code from the
   * file node, and the request id from the request node.
   */
  @Override
  public ReceiptPayFile toObjectReceiptPayFile(String jsonString, EnvironmentType enviromentType) throws BankException {
    try {
      ReceiptPayFile receiptFile = new ReceiptPayFile();
      JsonNode root = getRoot(jsonString);
      JsonNode fileNode = root.get("file");
      if (fileNode != null) {
        // Here the location is read from file.fileRepository.location.
        if (fileNode.get("fileRepository") != null) {
          receiptFile.setFileLocation(asText(fileNode.get("fileRepository"), "location"));
        }
        receiptFile.setExpirationDate(asLocalDateTime(fileNode, "expirationDate"));
        receiptFile.setMimeType(asText(fileNode, "mimeType"));
        // The status code sits one level deeper, under statusInfo, and is read only when that node
        // exists.
        if (fileNode.get("statusInfo") != null) {
          receiptFile.setStatusCode(asText(fileNode.get("statusInfo"), "statusCode"));
        }
      }
      JsonNode requestNode = root.get("request");
      if (requestNode != null) {
        receiptFile.setRequestId(asText(requestNode, "requestId"));
      }
      return receiptFile;
    } catch (BankException ex) {
      throw new BankException(ex);
    }
  }

  /**
   * Each element of paymentReceiptsFileRequests becomes one Request with the same fields as a
   * single file answer. An element with neither request nor file still adds an empty Request, so
   * the output size always equals the array size.
   */
  @Override
  public ReceiptPayRequestListAll toObjectRequestPay(String jsonString, EnvironmentType enviromentType) throws BankException {
    try {
      ReceiptPayRequestListAll listAll = new ReceiptPayRequestListAll();
      JsonNode root = getRoot(jsonString);
      List<JsonNode> content = asList(root, "paymentReceiptsFileRequests");
      List<ReceiptPayRequestListAll.Request> requests = new LinkedList<ReceiptPayRequestListAll.Request>();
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
