/*
 * Parses Santander workspace JSON into WorkspacePay models and serializes WorkspacePayParams into
 * a request body, using Jackson 1.x trees and the field readers inherited from BankJsonConverter.
 * List parsing picks one of two response layouts by environment. HOMOLOGACAO expects
 * underscore-prefixed "_pageable" and "_content" fields; any other environment expects "content",
 * with page counts at the root. Both layouts, and single-workspace parsing, pass each workspace
 * object through convertToWorkspace, so a mapping changed there changes every read path.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.WorkspacePayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SantanderWorkspacePayConverter extends BankJsonConverter implements WorkspacePayConverter {

    @Override
    public WorkspacePayListAll textToWorkspaces(String json, EnvironmentType environmentType) throws BankException {
        WorkspacePayListAll listAll = new WorkspacePayListAll();
        JsonNode root = getRoot(json);
        // Objects.equals keeps a null environment type out of the HOMOLOGACAO branch, so such a
        // response is read with the root-level layout.
        if (Objects.equals(environmentType, EnvironmentType.HOMOLOGACAO)) {
            // findValue searches the whole tree and returns the first "_pageable" field found, not
            // only a direct child of the root.
            JsonNode pageableNode = root.findValue("_pageable");
            Pageable page = new Pageable();
            page.setOffset(asInt(pageableNode, "_offset"));
            page.setPageElements(asInt(pageableNode, "_pageElements"));
            page.setPageNumber(asInt(pageableNode, "_pageNumber"));
            page.setTotalElements(asInt(pageableNode, "_totalElements"));
            page.setTotalPages(asInt(pageableNode, "_totalPages"));
            listAll.setPageable(page);
            // Each element of "_content" becomes one WorkspacePay, kept in response order.
            List<JsonNode> content = asList(root, "_content");
            List<WorkspacePay> workspaces = new LinkedList<>();
            for (JsonNode jsonNode : content) {
                workspaces.add(convertToWorkspace(jsonNode));
            }
            listAll.setWorkspaces(workspaces);
        } else {
            // Only the offset comes from the "pageable" object here. Element count, page number
            // and totals are read from the root under other names; for example, "numberOfElements"
            // fills pageElements and "number" fills pageNumber.
            JsonNode pageableNode = root.findValue("pageable");
            Pageable page = new Pageable();
            page.setOffset(asInt(pageableNode, "offset"));
            page.setPageElements(asInt(root, "numberOfElements"));
            page.setPageNumber(asInt(root, "number"));
            page.setTotalElements(asInt(root, "totalElements"));
            page.setTotalPages(asInt(root, "totalPages"));
            listAll.setPageable(page);
            List<JsonNode> content = asList(root, "content");
            List<WorkspacePay> workspaces = new LinkedList<>();
            for (JsonNode jsonNode : content) {
                workspaces.add(convertToWorkspace(jsonNode));
            }
            listAll.setWorkspaces(workspaces);
        }
        return listAll;
    }

    @Override
    public WorkspacePay textToWorkspace(String json, EnvironmentType environmentType) throws BankException {
        // The environment type is not consulted: a single workspace is read the same way in every
        // environment.
        JsonNode root = getRoot(json);
        return convertToWorkspace(root);
    }

    @Override
    public String objectToText(WorkspacePayParams workspace, EnvironmentType environmentType) throws BankException {
        // A new ObjectMapper is created per call, and is used here only to create the nodes of the
        // tree.
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode root = mapper.createObjectNode();
        // The id is written only when isStrWithData accepts it; otherwise the body has no "id" key
        // at all.
        if(UtilMethods.isStrWithData(workspace.getWorkspaceId())){
            root.put("id", workspace.getWorkspaceId());
        }
        root.put("type", workspace.getWorkspaceType());
        ObjectNode mainDebitAccount = mapper.createObjectNode();
        // getMainDebitAccount() is dereferenced with no null check, so a missing main account
        // throws NullPointerException here.
        mainDebitAccount.put("branch", workspace.getMainDebitAccount().getBranchNumber());
        mainDebitAccount.put("number", workspace.getMainDebitAccount().getAccountNumber());
        root.put("mainDebitAccount", mainDebitAccount);
        // The additionalDebitAccounts key is left out entirely when there are no additional
        // accounts, rather than sent as an empty array; tags follow the same rule below.
        if(UtilMethods.isWithData(workspace.getAdditionalDebitAccounts())){
            ArrayNode additionalDebitAccountsNode = mapper.createArrayNode();
            for (WorkspacePayParams.Account account : workspace.getAdditionalDebitAccounts()) {
                ObjectNode accountNode = mapper.createObjectNode();
                accountNode.put("branch", account.getBranchNumber());
                accountNode.put("number", account.getAccountNumber());
                additionalDebitAccountsNode.add(accountNode);
            }
            root.put("additionalDebitAccounts", additionalDebitAccountsNode);
        }
        // tagsNode is built even when unused; it is attached to the body only if the tags have
        // data.
        ArrayNode tagsNode = mapper.createArrayNode();
        if(UtilMethods.isWithData(workspace.getTags())){
            for (String tag : workspace.getTags()) {
                tagsNode.add(tag);
            }
            root.put("tags", tagsNode);
        }
        // Description, webhook URL and every payment flag are written unconditionally, whatever
        // their values.
        root.put("description", workspace.getDescription());
        root.put("webhookURL", workspace.getWebhookURL());
        root.put("pixPaymentsActive", workspace.isPixPaymentsActive());
        root.put("bankSlipPaymentsActive", workspace.isBankSlipPaymentsActive());
        root.put("barCodePaymentsActive", workspace.isBarCodePaymentsActive());
        root.put("taxesByFieldPaymentsActive", workspace.isTaxesByFieldPaymentsActive());
        root.put("vehicleTaxesPaymentsActive", workspace.isVehicleTaxesPaymentsActive());
        root.put("bankTransferPaymentsActive", workspace.isBankTransferPaymentsActive());
        root.put("bankSlipAvailableActive", workspace.isBankSlipAvailableActive());
        root.put("bankSlipAvailableWebhookActive", workspace.isBankSlipAvailableWebhookActive());
        root.put("smartTransfersActive", workspace.isSmartTransfersActive());
        return root.toString();
    }

    /**
     * Maps one workspace object, whether it is a whole single-workspace response or one element of
     * a list's content. The main account, the additional accounts and the status are the only
     * fields with explicit handling for absence here.
     */
    private WorkspacePay convertToWorkspace(JsonNode root){
        WorkspacePay workspace = new WorkspacePay();
        workspace.setWorkspaceId(asText(root, "id"));
        workspace.setWorkspaceType(asText(root, "type"));
        workspace.setCreationDate(asDate(root, "creationDate", UtilDate.Mask.TRACE_FORMATTER));
        workspace.setDescription(asText(root, "description"));
        // findValue searches nested objects too, so a "mainDebitAccount" field anywhere under this
        // node is used; when there is none, the workspace keeps no main account.
        JsonNode account = root.findValue("mainDebitAccount");
        if (account != null) {
            WorkspacePay.Account main = new WorkspacePay.Account();
            main.setBranchNumber(asText(account, "branch"));
            main.setAccountNumber(asText(account, "number"));
            workspace.setMainDebitAccount(main);
        }
        // Each element of the additional accounts array becomes one account. When nothing matches,
        // no accounts are added.
        List<JsonNode> nodes = asList(root, "additionalDebitAccounts");
        if (nodes != null) {
            for (JsonNode acc : nodes) {
                WorkspacePay.Account additionalAccount = new WorkspacePay.Account();
                additionalAccount.setBranchNumber(asText(acc, "branch"));
                additionalAccount.setAccountNumber(asText(acc, "number"));
                workspace.getAdditionalDebitAccounts().add(additionalAccount);
            }
        }
        workspace.setTags(asStringList(root, "tags"));
        // Only a status equal to StatusType.ACTIVE's type string gives ACTIVE; a missing, null or
        // any other status gives INACTIVE.
        if (Objects.equals(asText(root, "status"), StatusType.ACTIVE.getType())) {
            workspace.setStatusType(StatusType.ACTIVE);
        } else {
            workspace.setStatusType(StatusType.INACTIVE);
        }
        workspace.setWebhookURL(asText(root, "webhookURL"));
        // The keys "bankSlipAvailableActive" and "bankSlipAvailableWebhookActive" feed setters
        // with DDA in their names. They are the same keys objectToText writes, so a rename must
        // keep both methods on the same keys.
        workspace.setBankSlipAvailableDDAActive(asBoolean(root, "bankSlipAvailableActive"));
        workspace.setBankSlipAvailableDDAWebhookActive(asBoolean(root, "bankSlipAvailableWebhookActive"));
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
