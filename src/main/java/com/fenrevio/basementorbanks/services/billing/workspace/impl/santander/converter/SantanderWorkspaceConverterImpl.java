/*
 * Converts between the bank's workspace JSON and the workspace model objects. The WorkspaceParams
 * overload of toText builds the create/update request body with org.json. toObject and
 * toObjectListAll parse with the Jackson tree from getRoot, and both map each node through
 * textToWorkspace, so field mapping lives in one place. The delete, list and list-all overloads of
 * toText return an empty string.
 */
package com.fenrevio.basementorbanks.services.billing.workspace.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.billing.workspace.BankWorkspaceConverterInterface;
import com.fenrevio.basementorbanks.services.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.billing.workspace.model.WorkspaceParams;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

public class SantanderWorkspaceConverterImpl extends BaseJsonConverter implements BankWorkspaceConverterInterface {

    /**
     * Reads each field through the base converter's helpers, then copies them onto a new
     * Workspace; the one derived value is the status.
     */
    private Workspace textToWorkspace(JsonNode root) {
        Workspace workspace = new Workspace();
        String id = asText(root, "id");
        String type = asText(root, "type");
        String status = asText(root, "status");
        String webhookURL = asText(root, "webhookURL");
        Boolean bankSlipBillingWebhookActive = asBoolean(root, "bankSlipBillingWebhookActive");
        Boolean pixBillingWebhookActive = asBoolean(root, "pixBillingWebhookActive");
        List<String> covenants = asStringList(root, "covenants");

        workspace.setBankSlipBillingWebhookActive(bankSlipBillingWebhookActive);
        workspace.setCoventants(covenants);
        workspace.setId(id);
        workspace.setPixBillingWebhookActive(pixBillingWebhookActive);
        // Objects.equals tolerates a null status, and the comparison is case-sensitive, so a
        // missing status or one differing only in case becomes INACTIVE.
        if (Objects.equals(status, StatusType.ACTIVE.getType())) {
            workspace.setStatusType(StatusType.ACTIVE);
        } else {
            workspace.setStatusType(StatusType.INACTIVE);
        }
        workspace.setType(type);
        workspace.setWebhookURL(webhookURL);
        return workspace;
    }

    @Override
    public String toText(WorkspaceParams workspace) throws BankException {
        JSONObject root = new JSONObject();
        root.put("id", workspace.getWorkspaceId());
        root.put("type", workspace.getWorkspaceType());

        // The loop needs getCovenants to be non-null; isValid for WorkspaceParams rejects an empty
        // covenants list.
        List<JSONObject> covenants = new LinkedList<>();

        for (String covenant : workspace.getCovenants()) {
            JSONObject conv = new JSONObject();
            // Each plain covenant string is wrapped as an object under "code", e.g. ["123","456"]
            // becomes [{"code":"123"},{"code":"456"}].
            conv.put("code", covenant);
            covenants.add(conv);
        }
        root.put("covenants", covenants);
        // org.json drops a key when put with a null value, so a null description, webhook flag or
        // URL is left out of the body rather than sent as null.
        root.put("description", workspace.getDescription());
        root.put("bankSlipBillingWebhookActive", workspace.getBankSlipBillingWebhookActive());
        root.put("pixBillingWebhookActive", workspace.getPixBillingWebhookActive());
        root.put("webhookURL", workspace.getWebhookURL());

        return root.toString();
    }

    @Override
    public Workspace toObject(String json) throws BankException {
        JsonNode root = getRoot(json);

        return textToWorkspace(root);
    }

    @Override
    public String toText(WorkspaceDeleteParams workspace) throws BankException {
//sem body
        return "";
    }

    @Override
    public String toText(WorkspaceListAllParams workspace) throws BankException {
//sem body
        return "";
    }

    @Override
    public WorkspaceListAll toObjectListAll(String text) throws BankException {
        WorkspaceListAll listAll = new WorkspaceListAll();

        JsonNode root = getRoot(text);
        // Only the "content" array is read, and each element is mapped like a single workspace.
        List<JsonNode> content = asList(root, "content");
        List<Workspace> workspaces = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            workspaces.add(textToWorkspace(jsonNode));
        }

        // The pageable field is not set here, so it stays null on the returned object.
        listAll.setWorkspaces(workspaces);

        return listAll;
    }

    @Override
    public String toText(WorkspaceListParams workspace) throws BankException {
//sem body
        return "";
    }
}
