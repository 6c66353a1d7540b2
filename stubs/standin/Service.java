// Stand-in for the bank's API: one family of its paths. The plain store handling is here; each
// family overrides only what its paths need.
package standin;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Service {

    /**
     * Whether this family answers the (normalized) path.
     */
    public boolean owns(String path) {
        return false;
    }

    /**
     * Whether the path is served without a token (a file the bank links to).
     */
    public boolean open(String path) {
        return false;
    }

    /**
     * Answers the call itself, or null for the plain store handling.
     */
    public Reply handle(Call call) {
        return null;
    }

    /**
     * The id under which a document POSTed to the collection is stored: its "id", or a new one
     * that is written into it.
     */
    public String idOf(String collection, JSONObject doc) {
        if (!doc.has("id")) {
            doc.put("id", UUID.randomUUID().toString());
        }
        return String.valueOf(doc.get("id"));
    }

    /**
     * Adds what the bank assigns to a document that a POST, PUT or PATCH stores.
     */
    public void assign(Call call, JSONObject doc) {
    }

    /**
     * Whether a path with no documents under it is a collection that lists as empty.
     */
    public boolean collection(String path) {
        return false;
    }

    /**
     * Whether a document of the collection is listed for the call's filters.
     */
    public boolean listed(Call call, JSONObject doc) {
        return true;
    }

    /**
     * A GET on a collection: its listed documents under _content with _pageable.
     */
    public JSONObject list(Call call, List<JSONObject> docs) {
        return page(call, docs, "_content");
    }

    /**
     * Applies _offset (the page, from 0) and _limit to the documents and answers them under the
     * key, with _pageable.
     */
    public static JSONObject page(Call call, List<JSONObject> docs, String key) {
        int total = docs.size();
        int limit = Math.max(1, call.intParam("_limit", 50));
        int offset = Math.max(0, call.intParam("_offset", 0));
        JSONArray content = slice(docs, offset, limit);
        JSONObject pageable = new JSONObject()
                .put("_limit", limit)
                .put("_offset", offset)
                .put("_pageNumber", offset)
                .put("_pageElements", content.length())
                .put("_totalPages", (total + limit - 1) / limit)
                .put("_totalElements", total);
        return new JSONObject().put(key, content).put("_pageable", pageable);
    }

    /**
     * The documents of the page (from 0) of the given size.
     */
    public static JSONArray slice(List<JSONObject> docs, int page, int size) {
        JSONArray items = new JSONArray();
        for (int i = page * size; i < Math.min(docs.size(), (page + 1) * size); i++) {
            items.put(docs.get(i));
        }
        return items;
    }

    /**
     * Whether the text (a yyyy-MM-dd date) lies within the bounds, each only when sent.
     */
    public static boolean within(String value, String from, String to) {
        return (from == null || value.compareTo(from) >= 0) && (to == null || value.compareTo(to) <= 0);
    }

    /**
     * Whether the query leaves the parameter out or sends the value.
     */
    public static boolean sent(Call call, String name, String value) {
        return !call.query.containsKey(name) || call.query.get(name).equals(value);
    }
}
