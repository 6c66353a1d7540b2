/*
 * Converts between the bank's Pix JSON and the application's billing models. Each `toText` method
 * builds a request body with org.json `JSONObject` from a params object. Each `toObject...` method
 * reads a response with the Jackson 1.x tree model into workspace, webhook, immediate-charge,
 * due-charge, return or received-Pix objects, and wraps parse failures as `BankException`.
 * `getStatus` is shared by the immediate and due charge readers. The modality constants are used
 * both when writing and when reading due charges, so the codes round-trip. Most `prepareParams`
 * hooks do nothing; the received-Pix list hook fills in paging defaults.
 */
package com.fenrevio.basementorbanks.services.impl.billing.pix.impl.santander;

import com.fenrevio.basementorbanks.constants.DocumentType;
import com.fenrevio.basementorbanks.constants.StatusPixType;
import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.constants.ValueType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.services.impl.billing.pix.PixBillingConverter;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAll;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.PixListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDue;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixdue.PixDueParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNow;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowCancelParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixnow.PixNowParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturn;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnListParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.pixreturn.PixReturnParams;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPix;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixCancelParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAll;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListAllParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixListParam;
import com.fenrevio.basementorbanks.services.impl.billing.pix.model.webhook.WebhookPixParam;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.io.IOException;
import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SantanderPixConverter extends BankJsonConverter implements PixBillingConverter {

    /**
     * Numeric modality codes sent and read under "modalidade": 1 means the amount is a fixed value
     * and 2 means it is a percentage. Both due-charge methods depend on these exact numbers.
     */
    private final int MODALIDADE_VALOR_PERCENTUAL = 2;
    private final int MODALIDADE_VALOR_FIXO = 1;
    /**
     * Default page size that `prepareParams(PixListAllParams)` applies when the caller gives no
     * usable offset.
     */
    private final Integer MAX_REGS_PAG = 500;

    public WorkspaceListAll textToWorkspaces(String json) throws BankException {
        return null;
    }

    /**
     * Parses a workspace document into a `Workspace`. Only `IOException` from `readTree` is
     * wrapped as `BankException`; other runtime errors pass through unchanged.
     */
    @Override
    public Workspace toObjectWorkspace(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();

            Workspace workspace = new Workspace();

            JsonNode root = mapper.readTree(json);

            // `findValue` returns the first node with that name at any depth, not only at the top
            // level. When the name is absent it returns null, so the getter throws
            // `NullPointerException`; the IOException handler does not catch that. Every one of
            // these six fields must therefore be present.
            String id = root.findValue("id").getTextValue();
            String type = root.findValue("type").getTextValue();
            String status = root.findValue("status").getTextValue();
            String webhookURL = root.findValue("webhookURL").getTextValue();
            Boolean bankSlipBillingWebhookActive = root.findValue("bankSlipBillingWebhookActive").getBooleanValue();
            Boolean pixBillingWebhookActive = root.findValue("pixBillingWebhookActive").getBooleanValue();
            // Collects the text of every field named "covenants" found anywhere in the tree.
            List<String> covenants = root.findValuesAsText("covenants");

            workspace.setBankSlipBillingWebhookActive(bankSlipBillingWebhookActive);
            workspace.setCovenants(covenants);
            workspace.setWorkspaceId(id);
            workspace.setPixBillingWebhookActive(pixBillingWebhookActive);

            // `Objects.equals` tolerates a null status; any value other than the exact ACTIVE type
            // text, null included, becomes INACTIVE.
            if (Objects.equals(status, StatusType.ACTIVE.getType())) {
                workspace.setStatusType(StatusType.ACTIVE);
            } else {
                workspace.setStatusType(StatusType.INACTIVE);
            }
            workspace.setWorkspaceType(type);
            workspace.setWebhookURL(webhookURL);

            return workspace;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Serialises the workspace settings. The webhook URL key is spelled "webhookURL" here, unlike
     * the "webhookUrl" key used for Pix webhooks.
     */
    @Override
    public String toText(WorkspaceParams workspace) throws BankException {
        JSONObject root = new JSONObject();
        root.put("webhookURL", workspace.getWebhookURL());
        root.put("bankSlipBillingWebhookActive", workspace.getBankSlipBillingWebhookActive());
        root.put("pixBillingWebhookActive", workspace.getPixBillingWebhookActive());

        // The loop requires a non-null covenant collection; an empty one produces an empty
        // "covenants" array.
        List<String> covenants = new LinkedList<>();
        for (String coventant : workspace.getCovenants()) {
            covenants.add(coventant);
        }
        root.put("covenants", covenants);
        return root.toString();
    }

    /**
     * The webhook registration body carries only the URL, under the key "webhookUrl".
     */
    @Override
    public String toText(WebhookPixParam params) throws BankException {
        JSONObject root = new JSONObject();
        root.put("webhookUrl", params.getWebHookUrl());
        return root.toString();
    }

    /**
     * Parses a single webhook response through the same node converter used for each list item, so
     * both paths yield identical fields.
     */
    @Override
    public WebhookPix toObjectWebhook(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode root = mapper.readTree(json);
            return convertNodeToWebhook(root);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Builds a paged webhook list from the period and paging block under "parametros" plus the
     * "webhooks" array.
     */
    @Override
    public WebhookPixListAll toObjectWorkspaceListAll(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();

            WebhookPixListAll listAll = new WebhookPixListAll();

            JsonNode root = mapper.readTree(json);

            // The paging block is read from inside "parametros". Its four counters must all exist,
            // or the getters dereference null.
            JsonNode paramsNode = root.findValue("parametros");
            String startDate = paramsNode.findValue("inicio").getTextValue();
            String endDate = paramsNode.findValue("fim").getTextValue();
            listAll.setInitialDate(startDate);
            listAll.setFinalDate(endDate);

            JsonNode pageNode = paramsNode.findValue("paginacao");
            Integer page = pageNode.findValue("paginaAtual").getIntValue();
            Integer elements = pageNode.findValue("itensPorPagina").getIntValue();
            Integer totalPages = pageNode.findValue("quantidadeDePaginas").getIntValue();
            Integer totalElements = pageNode.findValue("quantidadeTotalDeItens").getIntValue();

            // `itensPorPagina`, the page size, is stored as the offset. For example, paginaAtual
            // 0, itensPorPagina 100, quantidadeDePaginas 3 and quantidadeTotalDeItens 250 become
            // page 0, offset 100, 3 pages and 250 elements.
            Pageable pageable = new Pageable();
            pageable.setTotalElements(totalElements);
            pageable.setOffset(elements);
            pageable.setPageNumber(page);
            pageable.setTotalPages(totalPages);

            // Each item of the "webhooks" array is converted as one webhook entry.
            List<JsonNode> content = asList(root, "webhooks");
            List<WebhookPix> data = new LinkedList<>();
            for (JsonNode jsonNode : content) {
                data.add(convertNodeToWebhook(jsonNode));
            }
            listAll.setWebhooks(data);
            listAll.setPageable(pageable);

            return listAll;

        } catch (IOException ex) {
            // Only this parser logs the parse error before rethrowing; the other parsers just wrap
            // it.
            Logger.getLogger(SantanderPixConverter.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException(ex);
        }
    }

    /**
     * Maps one webhook node: "chave" becomes the dict key, "webhookUrl" the URL, and "criacao" is
     * parsed with the trace mask into a date.
     */
    private WebhookPix convertNodeToWebhook(JsonNode root) {
        WebhookPix webhook = new WebhookPix();
        String key = asText(root, "chave");
        String webhookUrl = asText(root, "webhookUrl");
        LocalDate creationDate = asLocalDate(root, "criacao", UtilDate.Mask.TRACE_FORMATTER);
        webhook.setCreationDate(creationDate);
        webhook.setDictKey(key);
        webhook.setWebhookUrl(webhookUrl);
        return webhook;
    }

    /**
     * Builds the request body for an immediate Pix charge. The payer document is sent under "cpf"
     * for a CPF and under "cnpj" otherwise.
     */
    @Override
    public String toText(PixNowParams params) throws BankException {
        JSONObject root = new JSONObject();
        root.put("chave", params.getKey());
        root.put("solicitacaoPagador", params.getDescription());

        JSONObject calendarNode = new JSONObject();
        // `getCalendar()` and `getPayer()` are dereferenced without checks, so an immediate charge
        // needs both.
        calendarNode.put("expiracao", params.getCalendar().getExpirationSeconds());
        root.put("calendario", calendarNode);

        JSONObject payerNode = new JSONObject();
        // A null document type is not CPF, so the document is then sent under "cnpj".
        if (Objects.equals(params.getPayer().getDocumentType(), DocumentType.CPF)) {
            payerNode.put("cpf", params.getPayer().getDocument());
        } else {
            payerNode.put("cnpj", params.getPayer().getDocument());
        }
        payerNode.put("nome", params.getPayer().getName());
        root.put("devedor", payerNode);

        JSONObject valueNode = new JSONObject();
        valueNode.put("original", params.getValue());

        root.put("valor", valueNode);

        // When information is null the "infoAdicionais" key is left out entirely; an empty list
        // still sends an empty array.
        if (params.getInformation() != null) {
            List<JSONObject> nodes = new LinkedList<>();
            for (PixNowParams.AdditionalInformation inf : params.getInformation()) {
                JSONObject infoNode = new JSONObject();
                infoNode.put("nome", inf.getKey());
                infoNode.put("valor", inf.getValue());
                nodes.add(infoNode);
            }
            root.put("infoAdicionais", nodes);
        }

        return root.toString();
    }

    /**
     * Reverses `toText(PixNowParams)`. The "calendario" and "devedor" nodes are found at any depth
     * and then read field by field.
     */
    @Override
    public PixNow toObjectPixNow(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();

            PixNow pixNow = new PixNow();
            JsonNode root = mapper.readTree(json);
            JsonNode calendarNode = root.findValue("calendario");
            Integer expiration = asInt(calendarNode, "expiracao");
            String createDate = asText(calendarNode, "criacao");

            PixNow.Calendar calendar = new PixNow.Calendar();
            calendar.setExpirationSeconds(expiration);
            calendar.setCreationDate(createDate);
            pixNow.setCalendar(calendar);

            JsonNode payerNode = root.findValue("devedor");

            String name = asText(payerNode, "nome");
            String cnpj = asText(payerNode, "cnpj");
            String cpf = asText(payerNode, "cpf");

            PixNow.Payer payer = new PixNow.Payer();
            payer.setName(name);
            // CPF takes priority. Only when it has no data is the CNPJ text used and the type set
            // to CNPJ, even if that text is also empty.
            if (UtilMethods.isStrWithData(cpf)) {
                payer.setDocument(cpf);
                payer.setDocumentType(DocumentType.CPF);
            } else {
                payer.setDocument(cnpj);
                payer.setDocumentType(DocumentType.CNPJ);
            }
            pixNow.setPayer(payer);

            // The status text goes through `getStatus`, whose switch throws `NullPointerException`
            // if the string is null.
            String status = asText(root, "status");
            String location = asText(root, "location");
            String txtid = asText(root, "txid");
            Integer revision = asInt(root, "revisao");
            String key = asText(root, "chave");
            String description = asText(root, "solicitacaoPagador");

            pixNow.setStatusType(getStatus(status));
            pixNow.setLocation(location);
            pixNow.setTransationPixId(txtid);
            pixNow.setKey(key);
            pixNow.setDescription(description);
            pixNow.setRevision(revision);

            // Each item of the "infoAdicionais" array is read as one name/value pair.
            List<JsonNode> content = asList(root, "infoAdicionais");
            List<PixNow.AdditionalInformation> data = new LinkedList<>();
            for (JsonNode jsonNode : content) {
                String keyPair = asText(jsonNode, "nome");
                String value = asText(jsonNode, "valor");
                PixNow.AdditionalInformation ad = new PixNow.AdditionalInformation();
                ad.setKey(keyPair);
                ad.setValue(value);
                data.add(ad);
            }
            pixNow.setInformation(data);
            return pixNow;

        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Maps the status text case-sensitively to one of four known states. Any other text, for
     * example "active" in lower case or an unknown state, becomes UNDEFINED. A null argument
     * throws, because a switch on a String dereferences it.
     */
    public StatusPixType getStatus(String status) {
        StatusPixType type;
        switch (status) {
            case "ACTIVE":
                type = StatusPixType.ACTIVE;
                break;
            case "CONCLUDED":
                type = StatusPixType.CONCLUDED;
                break;
            case "REMOVED_BY_RECEIVING_USER":
                type = StatusPixType.REMOVED_BY_RECEIVING_USER;
                break;
            case "REMOVED_BY_PSP":
                type = StatusPixType.REMOVED_BY_PSP;
                break;
            default:
                type = StatusPixType.UNDEFINED;
        }
        return type;
    }

    /**
     * Builds the body for a charge with a due date. The calendar and the values block are
     * required; the payer and the additional information are optional.
     */
    @Override
    public String toText(PixDueParams params) throws BankException {
        JSONObject root = new JSONObject();

        JSONObject calendarNode = new JSONObject();
        calendarNode.put("dataVencimento", params.getCalendar().getPixDueDate());
        calendarNode.put("validadeAposVencimento", params.getCalendar().getPixDueDaysAfter());
        root.put("calendario", calendarNode);

        JSONObject payerNode = new JSONObject();
        // The payer object is built either way but attached only when a payer exists, so without
        // one the body has no "devedor" key.
        if (params.getPayer() != null) {
            payerNode.put("logradouro", params.getPayer().getAddress());
            payerNode.put("cidade", params.getPayer().getCity());
            // When a payer is given, its state abbreviation type must be non-null, or `getValue()`
            // throws.
            payerNode.put("uf", params.getPayer().getStateAbbreviationType().getValue());
            payerNode.put("cep", params.getPayer().getPostalCode());
            payerNode.put("nome", params.getPayer().getName());
            if (Objects.equals(params.getPayer().getDocumentType(), DocumentType.CPF)) {
                payerNode.put("cpf", params.getPayer().getDocument());
            } else {
                payerNode.put("cnpj", params.getPayer().getDocument());
            }
            root.put("devedor", payerNode);
        }

        JSONObject valueNode = new JSONObject();
        valueNode.put("original", params.getValues().getValue());

        // Each adjustment is sent only when its amount is non-null and strictly positive; zero or
        // negative amounts are omitted. A fine of 2.0 with a PERCENTAGE type becomes
        // {"valorPerc":2.0,"modalidade":2}. Any type other than VALUE, null included, is sent as a
        // percentage.
        if (params.getValues().getFineValue() != null && params.getValues().getFineValue() > 0) {
            JSONObject fineNode = new JSONObject();
            fineNode.put("valorPerc", params.getValues().getFineValue());
            if (Objects.equals(params.getValues().getFineValueType(), ValueType.VALUE)) {
                fineNode.put("modalidade", MODALIDADE_VALOR_FIXO);
            } else {
                fineNode.put("modalidade", MODALIDADE_VALOR_PERCENTUAL);
            }
            valueNode.put("multa", fineNode);
        }
        // Interest follows the same rule as the fine: it is sent only when positive, with code 1
        // for VALUE and otherwise 2.
        if (params.getValues().getInterestValue() != null && params.getValues().getInterestValue() > 0) {
            JSONObject interestNode = new JSONObject();
            interestNode.put("valorPerc", params.getValues().getInterestValue());
            if (Objects.equals(params.getValues().getInterestValueType(), ValueType.VALUE)) {
                interestNode.put("modalidade", MODALIDADE_VALOR_FIXO);
            } else {
                interestNode.put("modalidade", MODALIDADE_VALOR_PERCENTUAL);
            }
            valueNode.put("juros", interestNode);
        }
        // The rebate goes under "abatimento" with the same positive-only and modality rules.
        if (params.getValues().getRebateValue() != null && params.getValues().getRebateValue() > 0) {
            JSONObject rebateNode = new JSONObject();
            rebateNode.put("valorPerc", params.getValues().getRebateValue());
            if (Objects.equals(params.getValues().getRebateValueType(), ValueType.VALUE)) {
                rebateNode.put("modalidade", MODALIDADE_VALOR_FIXO);
            } else {
                rebateNode.put("modalidade", MODALIDADE_VALOR_PERCENTUAL);
            }
            valueNode.put("abatimento", rebateNode);
        }
        // The discount goes under "desconto" with the same positive-only and modality rules.
        if (params.getValues().getDiscountValue() != null && params.getValues().getDiscountValue() > 0) {
            JSONObject discountNode = new JSONObject();
            discountNode.put("valorPerc", params.getValues().getDiscountValue());
            if (Objects.equals(params.getValues().getDiscountValueType(), ValueType.VALUE)) {
                discountNode.put("modalidade", MODALIDADE_VALOR_FIXO);
            } else {
                discountNode.put("modalidade", MODALIDADE_VALOR_PERCENTUAL);
            }
            valueNode.put("desconto", discountNode);
        }
        root.put("valor", valueNode);

        root.put("chave", params.getKey());
        root.put("solicitacaoPagador", params.getDescription());

        // As with immediate charges, null information omits "infoAdicionais" and an empty list
        // sends an empty array.
        if (params.getInformation() != null) {
            List<JSONObject> nodes = new LinkedList<>();
            for (PixDueParams.AdditionalInformation inf : params.getInformation()) {
                JSONObject infoNode = new JSONObject();
                infoNode.put("nome", inf.getKey());
                infoNode.put("valor", inf.getValue());
                nodes.add(infoNode);
            }
            root.put("infoAdicionais", nodes);
        }
        return root.toString();
    }

    /**
     * These hooks leave their params untouched, so the values the caller sets are used as given.
     */
    @Override
    public void prepareParams(PixNowParams params) {
    }

    @Override
    public void prepareParams(PixNowCancelParams params) {
    }

    @Override
    public void prepareParams(PixNowListParams params) {
    }

    @Override
    public void prepareParams(WebhookPixParam params) {
    }

    @Override
    public void prepareParams(WebhookPixCancelParam params) {
    }

    @Override
    public void prepareParams(WebhookPixListParam params) {
    }

    @Override
    public void prepareParams(WebhookPixListAllParam params) {
    }

    @Override
    public void prepareParams(PixDueParams params) {
    }

    @Override
    public void prepareParams(PixDueCancelParams params) {
    }

    @Override
    public void prepareParams(PixDueListParams params) {
    }

    /**
     * Reverses `toText(PixDueParams)`. Dates under "calendario" are parsed with the trace mask,
     * and the payer, values, status, key and information are then filled in.
     */
    @Override
    public PixDue toObjectPixDue(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            PixDue pixDue = new PixDue();
            JsonNode root = mapper.readTree(json);
            JsonNode calendarNode = root.findValue("calendario");
            LocalDate creationDate = asLocalDate(calendarNode, "criacao", UtilDate.Mask.TRACE_FORMATTER);
            LocalDate dueDate = asLocalDate(calendarNode, "dataVencimento", UtilDate.Mask.TRACE_FORMATTER);
            Integer daysAfter = asInt(calendarNode, "validadeAposVencimento");

            PixDue.Calendar calendar = new PixDue.Calendar();
            calendar.setPixDueDate(dueDate);
            calendar.setPixIssueDate(creationDate);
            calendar.setPixDueDaysAfter(daysAfter);
            pixDue.setCalendar(calendar);

            JsonNode payerNode = root.findValue("devedor");

            String name = asText(payerNode, "nome");
            String cnpj = asText(payerNode, "cnpj");
            String cpf = asText(payerNode, "cpf");
            String adddress = asText(payerNode, "logradouro");
            String city = asText(payerNode, "cidade");
            String state = asText(payerNode, "uf");
            String email = asText(payerNode, "email");
            String postalCode = asText(payerNode, "cep");

            PixDue.Payer payer = new PixDue.Payer();
            payer.setName(name);
            payer.setAddress(adddress);
            payer.setCity(city);
            payer.setPostalCode(postalCode);
            // The state is kept as the raw "uf" text, not converted back to the abbreviation type
            // used when writing.
            payer.setState(state);
            payer.setEmail(email);

            if (UtilMethods.isStrWithData(cpf)) {
                payer.setDocument(cpf);
                payer.setDocumentType(DocumentType.CPF);
            } else {
                payer.setDocument(cnpj);
                payer.setDocumentType(DocumentType.CNPJ);
            }
            pixDue.setPayer(payer);

            // The amount object; the charge total is read from its "original" field.
            JsonNode valueNode = root.findValue("valor");

            PixDue.Values values = new PixDue.Values();
            Double valueTransaction = asDouble(valueNode, "original");
            values.setValue(valueTransaction);
            pixDue.setValue(values);

            // Each adjustment node is optional. When it is absent, the amount and type stay unset.
            // When it is present, modalidade 1 maps to VALUE and any other code, a missing one
            // included, maps to PERCENTAGE. This mirrors the codes written by
            // `toText(PixDueParams)`.
            JsonNode fineNode = valueNode.findValue("multa");
            if (fineNode != null) {
                Double valueOrPerc = asDouble(fineNode, "valorPerc");
                Integer type = asInt(fineNode, "modalidade");
                values.setFineValue(valueOrPerc);
                if (Objects.equals(type, MODALIDADE_VALOR_FIXO)) {
                    values.setFineValueType(ValueType.VALUE);
                } else {
                    values.setFineValueType(ValueType.PERCENTAGE);
                }
            }

            JsonNode interestNode = valueNode.findValue("juros");
            if (interestNode != null) {
                Double valueOrPerc = asDouble(interestNode, "valorPerc");
                Integer type = asInt(interestNode, "modalidade");
                values.setInterestValue(valueOrPerc);
                if (Objects.equals(type, MODALIDADE_VALOR_FIXO)) {
                    values.setInterestValueType(ValueType.VALUE);
                } else {
                    values.setInterestValueType(ValueType.PERCENTAGE);
                }
            }

            JsonNode rebateNode = valueNode.findValue("abatimento");
            if (rebateNode != null) {
                Double valueOrPerc = asDouble(rebateNode, "valorPerc");
                Integer type = asInt(rebateNode, "modalidade");
                values.setRebateValue(valueOrPerc);
                if (Objects.equals(type, MODALIDADE_VALOR_FIXO)) {
                    values.setRebateValueType(ValueType.VALUE);
                } else {
                    values.setRebateValueType(ValueType.PERCENTAGE);
                }
            }

            JsonNode discountNode = valueNode.findValue("desconto");
            if (discountNode != null) {
                Double valueOrPerc = asDouble(discountNode, "valorPerc");
                Integer type = asInt(discountNode, "modalidade");
                values.setDiscountValue(valueOrPerc);
                if (Objects.equals(type, MODALIDADE_VALOR_FIXO)) {
                    values.setDiscountValueType(ValueType.VALUE);
                } else {
                    values.setDiscountValueType(ValueType.PERCENTAGE);
                }
            }

            String txtid = asText(root, "txid");
            Integer revision = asInt(root, "revisao");
            String status = asText(root, "status");
            String key = asText(root, "chave");
            String description = asText(root, "solicitacaoPagador");

            pixDue.setPixId(txtid);
            pixDue.setRevision(revision);
            // Uses the same status mapping as immediate charges, so unknown states become
            // UNDEFINED.
            pixDue.setStatus(getStatus(status));
            pixDue.setKey(key);
            pixDue.setDescription(description);

            List<JsonNode> content = asList(root, "infoAdicionais");
            List<PixDue.AdditionalInformation> data = new LinkedList<>();
            for (JsonNode jsonNode : content) {
                String keyPair = asText(jsonNode, "nome");
                String value = asText(jsonNode, "valor");
                PixDue.AdditionalInformation ad = new PixDue.AdditionalInformation();
                ad.setKey(keyPair);
                ad.setValue(value);
                data.add(ad);
            }
            pixDue.setInformation(data);
            return pixDue;

        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * The return request carries the document under an upper-case "CNPJ" key and the amount under
     * "valor".
     */
    @Override
    public String toText(PixReturnParams params) throws BankException {
        JSONObject root = new JSONObject();
        root.put("CNPJ", params.getDocument());
        root.put("valor", params.getReturnValue());
        return root.toString();
    }

    @Override
    public void prepareParams(PixReturnParams params) {
    }

    @Override
    public void prepareParams(PixReturnListParams params) {
    }

    /**
     * Parses a return. The request and settlement times are nested under "horario" and are parsed
     * with the trace mask into dates.
     */
    @Override
    public PixReturn toObjectAskReturn(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            PixReturn pixReturn = new PixReturn();
            JsonNode root = mapper.readTree(json);
            JsonNode hourNode = root.findValue("horario");
            LocalDate creationDate = asLocalDate(hourNode, "solicitacao", UtilDate.Mask.TRACE_FORMATTER);
            LocalDate endDate = asLocalDate(hourNode, "liquidacao", UtilDate.Mask.TRACE_FORMATTER);
            pixReturn.setCreationDate(creationDate);
            pixReturn.setEndDate(endDate);

            String id = asText(root, "id");
            String returnTransactionId = asText(root, "rtrId");
            Double returnValue = asDouble(root, "valor");
            String status = asText(root, "status");
            String description = asText(root, "motivo");

            pixReturn.setDescription(description);
            pixReturn.setReturnId(id);
            // The return status is stored as raw text, without the `getStatus` mapping used for
            // charges.
            pixReturn.setStatusType(status);
            pixReturn.setValue(returnValue);
            pixReturn.setReturnTransactionId(returnTransactionId);
            return pixReturn;

        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Collects every entry of the "pix" array as a received payment appended to the result's list;
     * paging data is not copied into the result.
     */
    @Override
    public PixListAll toObjectPixListAll(String json) throws BankException {
        try {

            ObjectMapper mapper = new ObjectMapper();

            PixListAll listAll = new PixListAll();

            JsonNode root = mapper.readTree(json);
            root.findValue("parametros");

            List<JsonNode> content = asList(root, "pix");
            for (JsonNode jsonNode : content) {
                String endToEndId = asText(jsonNode, "endToEndId");
                String txid = asText(jsonNode, "txid");
                Double valor = asDouble(jsonNode, "valor");
                String horario = asText(jsonNode, "horario");
                String infoPagador = asText(jsonNode, "infoPagador");
                PixListAll.PixRecebido pix = new PixListAll.PixRecebido();
                pix.setEndToEndId(endToEndId);
                // "horario" is parsed with the date-hour mask, unlike the trace mask used by the
                // other parsers.
                pix.setDataRecebimento(UtilDate.strToDate(horario, UtilDate.Mask.DATE_HOUR_FORMATTER));
                pix.setInfoPagador(infoPagador);
                pix.setTxid(txid);
                pix.setValor(valor);
                listAll.getPixRecebidos().add(pix);

                // The payer block is optional; an entry without one keeps a null payer.
                JsonNode pagador = jsonNode.findValue("pagador");
                if (pagador != null) {
                    String cpfPagador = asText(pagador, "cpf");
                    String cnpjPagador = asText(pagador, "cnpj");
                    String nome = asText(pagador, "nome");

                    PixListAll.Pagador pag = new PixListAll.Pagador();
                    // The CNPJ is set first and replaced by the CPF when the CPF is non-empty, so
                    // the CPF wins when both are present.
                    pag.setCpfCnpj(cnpjPagador);
                    if (cpfPagador != null && cpfPagador.length() > 0) {
                        pag.setCpfCnpj(cpfPagador);
                    }
                    pag.setNome(nome);
                    pix.setPagador(pag);
                }
            }
            return listAll;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Normalises paging before a received-Pix list request: a null or negative page becomes 0, and
     * a null or non-positive offset becomes the 500-record default.
     */
    @Override
    public void prepareParams(PixListAllParams params) {
        if (params.getPage() == null || params.getPage() < 0) {
            params.setPage(0);
        }
        // For example, page -3 with offset 0 becomes page 0 with offset 500. Page 2 with offset
        // 700 is left unchanged, because offsets above 500 are not capped.
        if (params.getOffset() == null || params.getOffset() <= 0) {
            params.setOffset(MAX_REGS_PAG);
        }
    }
}
