// Stand-in for the bank's API: an answer, its status, content type and bytes.
package standin;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reply {

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    public Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Reply json(int status, JSONObject doc) {
        return new Reply(status, "application/json", doc.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply empty(int status) {
        return new Reply(status, "application/json", new byte[0]);
    }

    /**
     * The error shape of the bank's APIs: {"_errors":[{"_code","_message"}]}.
     */
    public static Reply error(int status, String message) {
        JSONObject item = new JSONObject().put("_code", String.valueOf(status)).put("_message", message);
        return json(status, new JSONObject().put("_errors", new JSONArray().put(item)));
    }
}
