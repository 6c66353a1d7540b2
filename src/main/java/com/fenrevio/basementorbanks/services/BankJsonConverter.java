/*
 * Reads typed values out of a Jackson 1 (org.codehaus) JSON tree. getRoot parses a string into a
 * tree, and the other methods then query that tree by field name with findValue or findValues,
 * which search the whole subtree rather than only direct children. findValue returns the first
 * match, so a same-named field nested deeper can be returned. Missing fields become defaults: 0,
 * 0.0, false, null or an empty list. A parse failure surfaces as BankException wrapping the
 * IOException.
 */
package com.fenrevio.basementorbanks.services;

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

public class BankJsonConverter {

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
            // A missing key gives 0.0 rather than null, so absent and zero cannot be told apart.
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

        // A JSON null node renders as the text "null", so both a JSON null and the literal string
        // "null" in any letter case come back as null.
        if (node != null && !"null".equalsIgnoreCase(node.asText())) {
            return node.asText();
        }
        return null;
    }

    public Date asDate(JsonNode rootNode, String key, UtilDate.Mask mask) {
        String text = asText(rootNode, key);

        if (text != null && !text.equals("null")) {
            return UtilDate.strToDate(text, mask);
        }

        return null;
    }

    public LocalDate asLocalDate(JsonNode rootNode, String key, UtilDate.Mask mask) {
        String text = asText(rootNode, key);

        if (text != null && !text.equals("null")) {
            // Cuts the text to the mask's length so that a trailing time part is dropped; with a
            // 10-character mask only the first 10 characters are parsed.
            if (text.length() > mask.getDateMask().length()) {
                text = text.substring(0, mask.getDateMask().length());
            }

            return UtilDate.strToLocalDate(text, mask);
        }

        return null;
    }

    public LocalDateTime asLocalDateTime(JsonNode rootNode, String key) {
        String text = asText(rootNode, key);

        if (text != null && !text.equals("null")) {
            return UtilDate.strToLocalDateTime(text);
        }

        return null;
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
        // Collects every field with this name at any depth; arrays are flattened one level into
        // their elements' text, and other nodes are added as their own text.
        List<JsonNode> nodes = rootNode.findValues(key);
        for (JsonNode jsonNode : nodes) {
            if(jsonNode.isArray()){
                for (JsonNode element : jsonNode) {
                    values.add(element.asText());
                }
            }else{
                values.add(jsonNode.asText());
            }
        }
        return values;
    }

    public List<JsonNode> asList(JsonNode node, String key) {
        List<JsonNode> content = node.findValues(key);
        List<JsonNode> nodes = new LinkedList<>();
        // Guarantees an empty list instead of null when nothing matches.
        if (content == null) {
            return nodes;
        }
        // Flattens matches like asStringList does, but keeps the nodes themselves so callers can
        // read nested fields from each element.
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
