// Stand-in for the bank's API: one request as the stand-in sees it.
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Call {

    public final String method;
    /**
     * The path without host, "/sandbox" segment and trailing slash, so one resource has one path.
     */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final String text;
    /**
     * The body when it is a JSON object, else an empty object.
     */
    public final JSONObject body;
    public final String clientId;
    public final Store store;

    public Call(String method, String rawPath, String rawQuery, String text, String clientId, Store store) {
        this.method = method;
        this.path = normalize(rawPath);
        this.text = text;
        this.clientId = clientId;
        this.store = store;
        this.query.putAll(form(rawQuery));
        JSONObject parsed;
        try {
            parsed = new JSONObject(text);
        } catch (RuntimeException ex) {
            parsed = new JSONObject();
        }
        this.body = parsed;
    }

    public static String normalize(String rawPath) {
        String p = rawPath.replace("/sandbox/", "/");
        if (p.endsWith("/sandbox")) {
            p = p.substring(0, p.length() - "/sandbox".length());
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /**
     * Parses "a=1&b=2" (a query or a form body) into a map.
     */
    public static Map<String, String> form(String text) {
        Map<String, String> ret = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return ret;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            ret.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return ret;
    }

    public Integer intParam(String name, Integer fallback) {
        String v = query.get(name);
        return (v == null || v.isEmpty()) ? fallback : Integer.valueOf(v);
    }

    /**
     * The last segment of the path.
     */
    public String last() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The path one segment up.
     */
    public String parent() {
        return path.substring(0, path.lastIndexOf('/'));
    }
}
