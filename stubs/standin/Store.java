// Stand-in for the bank's API: its in-memory JSON document store, keyed by path.
package standin;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class Store {

    private final Map<String, JSONObject> docs = new TreeMap<>();

    public synchronized JSONObject get(String path) {
        return docs.get(path);
    }

    public synchronized void put(String path, JSONObject doc) {
        docs.put(path, doc);
    }

    public synchronized JSONObject remove(String path) {
        return docs.remove(path);
    }

    /**
     * The documents stored one segment below the path, in path order.
     */
    public synchronized List<JSONObject> children(String path) {
        List<JSONObject> ret = new LinkedList<>();
        String prefix = path + "/";
        for (Map.Entry<String, JSONObject> e : docs.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                ret.add(e.getValue());
            }
        }
        return ret;
    }

    /**
     * Merges the fields of the change into the document, nested objects field by field.
     */
    public static void merge(JSONObject doc, JSONObject change) {
        for (String key : change.keySet()) {
            Object value = change.get(key);
            if (value instanceof JSONObject part && doc.optJSONObject(key) != null) {
                merge(doc.getJSONObject(key), part);
            } else {
                doc.put(key, value);
            }
        }
    }
}
