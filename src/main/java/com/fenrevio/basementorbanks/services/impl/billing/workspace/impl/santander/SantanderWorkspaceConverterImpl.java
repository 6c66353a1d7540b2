/*
 * Maps workspace JSON to and from model objects for SantanderWorkspaceImpl. Request bodies are
 * built with org.json JSONObject and serialized with toString. Responses are parsed through
 * inherited BankJsonConverter helpers into Jackson JsonNode trees. textToWorkspace is the single
 * mapping shared by single-workspace and list responses. The environment type is accepted
 * throughout but no mapping here reads it.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.WorkspaceConverter;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

public class SantanderWorkspaceConverterImpl extends BankJsonConverter implements WorkspaceConverter {

    /**
     * Reads each field by name through the inherited helpers, so how a missing field is
     * represented depends on those helpers.
     */
    private Workspace textToWorkspace(JsonNode root, EnvironmentType environmentType) {
        Workspace workspace = new Workspace();
        String id = asText(root, "id");
        String type = asText(root, "type");
        String status = asText(root, "status");
        String webhookURL = asText(root, "webhookURL");
        Boolean bankSlipBillingWebhookActive = asBoolean(root, "bankSlipBillingWebhookActive");
        Boolean pixBillingWebhookActive = asBoolean(root, "pixBillingWebhookActive");
        // Covenants are read back as plain strings, whereas both request bodies send each covenant
        // as an object with a code field.
        List<String> covenants = asStringList(root, "covenants");
        workspace.setBankSlipBillingWebhookActive(bankSlipBillingWebhookActive);
        workspace.setCovenants(covenants);
        workspace.setWorkspaceId(id);
        workspace.setPixBillingWebhookActive(pixBillingWebhookActive);
        // Only an exact match with StatusType.ACTIVE's type string gives ACTIVE, and any other
        // value becomes INACTIVE. Objects.equals keeps a null status from throwing.
        if (Objects.equals(status, StatusType.ACTIVE.getType())) {
            workspace.setStatusType(StatusType.ACTIVE);
        } else {
            workspace.setStatusType(StatusType.INACTIVE);
        }
        workspace.setWorkspaceType(type);
        workspace.setWebhookURL(webhookURL);
        return workspace;
    }

    @Override
    public String toText(WorkspaceParams workspace, EnvironmentType environmentType) throws BankException {
        // org.json's put removes the key when given a null object, so an unset id or description
        // is left out of the body rather than sent as null.
        JSONObject root = new JSONObject();
        root.put("id", workspace.getWorkspaceId());
        root.put("type", workspace.getWorkspaceType());
        List<JSONObject> covenants = new LinkedList<>();
        // Each covenant string is wrapped in its own object, so ["123","456"] becomes
        // [{"code":"123"},{"code":"456"}]. A null covenant list would make this loop throw
        // NullPointerException.
        for (String covenant : workspace.getCovenants()) {
            JSONObject conv = new JSONObject();
            conv.put("code", covenant);
            covenants.add(conv);
        }
        // A plain List passed to put is wrapped into a JSON array.
        root.put("covenants", covenants);
        root.put("description", workspace.getDescription());
        root.put("bankSlipBillingWebhookActive", workspace.getBankSlipBillingWebhookActive());
        root.put("pixBillingWebhookActive", workspace.getPixBillingWebhookActive());
        root.put("webhookURL", workspace.getWebhookURL());
        return root.toString();
    }

    @Override
    public Workspace toObject(String json, EnvironmentType environmentType) throws BankException {
        // Single-workspace responses, from create, update and fetch-one alike, go through the same
        // textToWorkspace mapping.
        JsonNode root = getRoot(json);
        return textToWorkspace(root, environmentType);
    }

    @Override
    public String toText(WorkspaceDeleteParams params, EnvironmentType environmentType) throws BankException {
        return "";
    }

    @Override
    public String toText(WorkspaceListAllParams params, EnvironmentType environmentType) throws BankException {
        return "";
    }

    @Override
    public WorkspaceListAll toObjectListAll(String text, EnvironmentType environmentType) throws BankException {
        WorkspaceListAll listAll = new WorkspaceListAll();
        JsonNode root = getRoot(text);
        // Workspaces are expected as an array under the content field. Each element is mapped in
        // order, so an empty array yields a WorkspaceListAll with an empty list.
        List<JsonNode> content = asList(root, "content");
        List<Workspace> workspaces = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            workspaces.add(textToWorkspace(jsonNode, environmentType));
        }
        listAll.setWorkspaces(workspaces);
        return listAll;
    }

    @Override
    public String toText(WorkspaceListParams params, EnvironmentType environmentType) throws BankException {
        return "";
    }

    @Override
    public String toTextUpdate(WorkspaceParams workspace, EnvironmentType environmentType) {
        // Builds the same body as create minus id and type, so neither field is sent on update.
        JSONObject root = new JSONObject();
        List<JSONObject> covenants = new LinkedList<>();
        for (String covenant : workspace.getCovenants()) {
            JSONObject conv = new JSONObject();
            conv.put("code", covenant);
            covenants.add(conv);
        }
        root.put("covenants", covenants);
        root.put("description", workspace.getDescription());
        root.put("bankSlipBillingWebhookActive", workspace.getBankSlipBillingWebhookActive());
        root.put("pixBillingWebhookActive", workspace.getPixBillingWebhookActive());
        root.put("webhookURL", workspace.getWebhookURL());

        return root.toString();
    }

}
