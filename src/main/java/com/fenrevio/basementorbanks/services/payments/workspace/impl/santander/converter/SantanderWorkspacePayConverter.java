/*
 * Maps workspace JSON between the bank's wire format and the model objects. Responses are read as
 * Jackson trees through helpers inherited from BaseJsonConverter. Both the single-item parser and
 * the paged parser pass every workspace object through convertToWorkspace, so the two fill the
 * model the same way. Requests are built with org.json, writing parameter fields under the same
 * key names that convertToWorkspace reads, with accounts nested as branch and number pairs.
 */
package com.fenrevio.basementorbanks.services.payments.workspace.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.payments.workspace.WorkspacePayConverterInterface;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.payments.workspace.model.WorkspacePayParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

public class SantanderWorkspacePayConverter extends BaseJsonConverter implements WorkspacePayConverterInterface {

    @Override
    public WorkspacePayListAll textToWorkspaces(String text) throws BankException {
        WorkspacePayListAll listAll = new WorkspacePayListAll();
        JsonNode root = getRoot(text);

        // Jackson's findValue searches child nodes as well as the top level, so the first
        // _pageable object found anywhere in the body is used.
        JsonNode pageableNode = root.findValue("_pageable");
        Pageable page = new Pageable();
        // Each paging figure is read by its underscore-prefixed key. For example, a body with
        // _limit 10 and _offset 20 gives a Pageable with limit 10 and offset 20.
        page.setLimit(asInt(pageableNode, "_limit"));
        page.setOffset(asInt(pageableNode, "_offset"));
        page.setPageElements(asInt(pageableNode, "_pageElements"));
        page.setPageNumber(asInt(pageableNode, "_pageNumber"));
        page.setTotalElements(asInt(pageableNode, "_totalElements"));
        page.setTotalPages(asInt(pageableNode, "_totalPages"));
        listAll.setPageable(page);

        List<JsonNode> content = asList(root, "_content");

        // The list keeps the order of the _content array, so it matches the page order of the
        // reply.
        List<WorkspacePay> workspaces = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            workspaces.add(convertToWorkspace(jsonNode));
        }
        listAll.setWorkspaces(workspaces);

        return listAll;
    }

    @Override
    public WorkspacePay textToWorkspace(String text) throws BankException {
        // Unlike textToWorkspaces, the root object here is itself the workspace, with no paging
        // wrapper around it.
        JsonNode root = getRoot(text);
        return convertToWorkspace(root);
    }

    @Override
    public String objectToText(WorkspacePayParams workspace) throws BankException {
        // Writes the same set of keys that convertToWorkspace reads, except status, which is read
        // but never written. For object-typed values, org.json's put with null removes the key, so
        // unset fields of that kind are left out of the body.
        JSONObject root = new JSONObject();
        root.put("id", workspace.getWorkspaceId());
        root.put("type", workspace.getWorkspaceType());
        root.put("creationDate", workspace.getCreationDate());
        root.put("description", workspace.getDescription());
        root.put("webhookURL", workspace.getWebhookURL());

        root.put("bankSlipPaymentsActive", workspace.isBankSlipPaymentsActive());
        root.put("barCodePaymentsActive", workspace.isBarCodePaymentsActive());
        root.put("pixPaymentsActive", workspace.isPixPaymentsActive());
        root.put("taxesByFieldPaymentsActive", workspace.isTaxesByFieldPaymentsActive());
        root.put("vehicleTaxesPaymentsActive", workspace.isVehicleTaxesPaymentsActive());
        root.put("bankTransferPaymentsActive", workspace.isBankTransferPaymentsActive());
        root.put("bankSlipAvailableActive", workspace.isBankSlipAvailableActive());
        root.put("bankSlipAvailableWebhookActive", workspace.isBankSlipAvailableWebhookActive());
        root.put("smartTransfersActive", workspace.isSmartTransfersActive());

        root.put("tags", workspace.getTags());

        JSONObject mainDebitAccount = new JSONObject();
        // getMainDebitAccount() must be non-null here. The account's branch and number are sent
        // under the short keys branch and number.
        mainDebitAccount.put("branch", workspace.getMainDebitAccount().getBranchNumber());
        mainDebitAccount.put("number", workspace.getMainDebitAccount().getAccountNumber());
        root.put("mainDebitAccount", mainDebitAccount);


        List<JSONObject> accounts = new LinkedList<>();
        // The additional account collection must also be non-null. An empty one is sent as an
        // empty JSON array, because org.json wraps a Collection as a JSONArray.
        for (WorkspacePayParams.Account account : workspace.getAdditionalDebitAccounts()) {
            JSONObject acc = new JSONObject();
            acc.put("branch", account.getBranchNumber());
            acc.put("number", account.getAccountNumber());
            accounts.add(acc);
        }
        root.put("additionalDebitAccounts", accounts);

        return root.toString();
    }

    /**
     * Both parsers share this method, so workspaces from a single fetch and from a page are filled
     * the same way.
     */
    private WorkspacePay convertToWorkspace(JsonNode root) {
        WorkspacePay workspace = new WorkspacePay();
        workspace.setWorkspaceId(asText(root, "id"));
        workspace.setWorkspaceType(asText(root, "type"));
        // The creation date text is parsed with UtilDate's TRACE_FORMATTER mask.
        workspace.setCreationDate(asDate(root, "creationDate", UtilDate.Mask.TRACE_FORMATTER));
        workspace.setDescription(asText(root, "description"));

        // findValue also searches nested nodes. The null check lets a reply without a main account
        // leave that field unset on the model.
        JsonNode account = root.findValue("mainDebitAccount");
        if (account != null) {
            WorkspacePay.Account main = new WorkspacePay.Account();
            main.setBranchNumber(asText(account, "branch"));
            main.setAccountNumber(asText(account, "number"));
            workspace.setMainDebitAccount(main);
        }

        List<JsonNode> nodes = asList(root, "additionalDebitAccounts");
        if (nodes != null) {
            for (JsonNode acc : nodes) {
                WorkspacePay.Account additionalAccount = new WorkspacePay.Account();
                additionalAccount.setBranchNumber(asText(acc, "branch"));
                additionalAccount.setAccountNumber(asText(acc, "number"));

                // Appends to the list the model already holds instead of setting a new one, so
                // WorkspacePay must provide a non-null list from the start.
                workspace.getAdditionalDebitAccounts().add(additionalAccount);
            }
        }

        workspace.setTags(asStringList(root, "tags"));

        // Only an exact, case-sensitive match with ACTIVE's type text sets ACTIVE. A missing
        // status or any other value, including a lowercase variant, becomes INACTIVE.
        if (Objects.equals(asText(root, "status"), StatusType.ACTIVE.getType())) {
            workspace.setStatusType(StatusType.ACTIVE);
        } else {
            workspace.setStatusType(StatusType.INACTIVE);
        }

        workspace.setWebhookURL(asText(root, "webhookURL"));

        workspace.setBankSlipAvailableActive(asBoolean(root, "bankSlipAvailableActive"));
        workspace.setBankSlipAvailableWebhookActive(asBoolean(root, "bankSlipAvailableWebhookActive"));

        workspace.setBankSlipPaymentsActive(asBoolean(root, "bankSlipPaymentsActive"));
        workspace.setBankTransferPaymentsActive(asBoolean(root, "bankTransferPaymentsActive"));
        workspace.setBarCodePaymentsActive(asBoolean(root, "barCodePaymentsActive"));
        workspace.setTaxesByFieldPaymentsActive(asBoolean(root, "taxesByFieldPaymentsActive"));
        workspace.setPixPaymentsActive(asBoolean(root, "pixPaymentsActive"));
        workspace.setVehicleTaxesPaymentsActive(asBoolean(root, "vehicleTaxesPaymentsActive"));
        workspace.setSmartTransfersActive(asBoolean(root, "smartTransfersActive"));

        return workspace;
    }
}
