/*
 * Parses JSON text into a Jackson tree and pulls typed values out of it by field name, giving a
 * default when a field is absent. Every accessor uses findValue or findValues, which search the
 * whole subtree below the given node, so a match nested deeper counts as well as a direct child.
 * Text that reads "null" in any case is treated as missing, and the date accessors inherit that
 * rule because they build on asText. The list accessors flatten their matches: each matching array
 * adds its elements, and any other match is added as it is.
 */
package com.fenrevio.basementorbanks.services.impl.converter;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class BaseJsonConverter {

    /**
     * A new ObjectMapper is built on each call, and any IOException from malformed input is
     * rethrown wrapped in BankException, so callers handle a single exception type.
     */
    public JsonNode getRoot(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.readTree(json);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    public Double asDouble(JsonNode rootNode, String key) {
        JsonNode node = rootNode.findValue(key);
        if (node == null) {
            // A missing key yields 0.0, not null, so callers cannot tell an absent field from a
            // real zero; asInt and asBoolean follow the same pattern with 0 and false.
            return 0.0;
        }
        return node.asDouble();
    }

    public Integer asInt(JsonNode rootNode, String key) {
        JsonNode node = rootNode.findValue(key);
        if (node == null) {
            return 0;
        }
        return node.asInt();
    }

    public String asText(JsonNode rootNode, String key) {
        JsonNode node = rootNode.findValue(key);
        // A JSON null node reports its text as "null", and a string field holding "NULL" matches
        // too; both come back as Java null.
        if (node == null || "null".equalsIgnoreCase(node.asText())) {
            return null;
        }
        return node.asText();
    }

    public Date asDate(JsonNode rootNode, String key, UtilDate.Mask mask) {
        String text = asText(rootNode, key);
        if (text == null || text.equals("null")) {
            return null;
        }
        return UtilDate.strToDate(text, mask);
    }

    public LocalDate asLocalDate(JsonNode rootNode, String key, UtilDate.Mask mask) {
        String text = asText(rootNode, key);
        if (text == null || text.equals("null")) {
            return null;
        }
        // The value is cut to the length of the mask's date pattern, so with a ten-character
        // pattern a longer value, such as one with a time part, keeps only its first ten
        // characters before parsing.
        if (text.length() > mask.getDateMask().length()) {
            text = text.substring(0, mask.getDateMask().length());
        }
        return UtilDate.strToLocalDate(text, mask);
    }

    public LocalDateTime asLocalDateTime(JsonNode rootNode, String key) {
        String text = asText(rootNode, key);
        if (text == null || text.equals("null")) {
            return null;
        }
        return UtilDate.strToLocalDateTime(text);
    }

    public boolean asBoolean(JsonNode rootNode, String key) {
        JsonNode node = rootNode.findValue(key);
        if (node == null) {
            return false;
        }
        return node.asBoolean();
    }

    public List<String> asStringList(JsonNode rootNode, String key) {
        List<String> values = new LinkedList<>();
        // findValues returns every match in the subtree, so two objects that both carry the key
        // add values from both.
        List<JsonNode> nodes = rootNode.findValues(key);
        for (JsonNode jsonNode : nodes) {
            if (jsonNode.isArray()) {
                for (JsonNode element : jsonNode) {
                    values.add(element.asText());
                }
            } else {
                values.add(jsonNode.asText());
            }
        }
        return values;
    }

    public List<JsonNode> asList(JsonNode node, String key) {
        List<JsonNode> content = node.findValues(key);
        List<JsonNode> nodes = new LinkedList<>();
        for (JsonNode jsonNode : content) {
            if (jsonNode.isArray()) {
                for (JsonNode element : jsonNode) {
                    nodes.add(element);
                }
            } else {
                nodes.add(jsonNode);
            }
        }
        return nodes;
    }

}
