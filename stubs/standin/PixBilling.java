// Stand-in for the bank's API: the Pix paths (immediate and due charges, received Pix and their returns, webhooks).
package standin;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class PixBilling extends Service {

    private static final String CHARGE = "/api/v1/cobv?/[^/]+";

    @Override
    public boolean owns(String path) {
        return path.startsWith("/api/v1/");
    }

    /**
     * A charge is POSTed at its own txid, so it is stored at that path.
     */
    @Override
    public Reply handle(Call call) {
        if (call.method.equals("POST") && call.path.matches(CHARGE)) {
            JSONObject created = new JSONObject(call.body.toString());
            assign(call, created);
            call.store.put(call.path, created);
            return Reply.json(201, created);
        }
        return null;
    }

    /**
     * Received Pix (stubs/data/pix.json) are kept under their endToEndId.
     */
    @Override
    public String idOf(String collection, JSONObject doc) {
        return collection.equals("/api/v1/pix") ? doc.getString("endToEndId") : super.idOf(collection, doc);
    }

    /**
     * A charge gets its txid, status, revision, location and creation time; a return its id, rtrId,
     * status and times (settled at once); a webhook its key and creation time.
     */
    @Override
    public void assign(Call call, JSONObject doc) {
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        if (call.path.matches(CHARGE)) {
            doc.put("txid", call.last()).put("status", "ACTIVE").put("revisao", 0)
                    .put("location", "pix.santander.com.br/qr/v2/" + UUID.randomUUID());
            JSONObject calendar = doc.optJSONObject("calendario");
            doc.put("calendario", (calendar == null ? new JSONObject() : calendar).put("criacao", now));
        } else if (call.path.contains("/devolucao/")) {
            String rtrId = "D" + UUID.randomUUID().toString().replace("-", "").toUpperCase().substring(0, 31);
            doc.put("id", call.last()).put("rtrId", rtrId).put("status", "DEVOLVIDO")
                    .put("horario", new JSONObject().put("solicitacao", now).put("liquidacao", now));
        } else if (call.path.startsWith("/api/v1/webhook/")) {
            doc.put("chave", call.last()).put("criacao", now);
        }
    }

    @Override
    public boolean collection(String path) {
        return path.equals("/api/v1/pix") || path.equals("/api/v1/webhook");
    }

    /**
     * Received Pix by their horario, webhooks by their criacao, within inicio and fim.
     */
    @Override
    public boolean listed(Call call, JSONObject doc) {
        String time = doc.optString(call.path.endsWith("/pix") ? "horario" : "criacao");
        String from = call.query.get("inicio");
        String to = call.query.get("fim");
        return (from == null || time.compareTo(from) >= 0)
                && (to == null || time.substring(0, Math.min(time.length(), to.length())).compareTo(to) <= 0);
    }

    /**
     * The page (paginacao.paginaAtual, from 0, of paginacao.itensPorPagina items) under "pix" or
     * "webhooks", with the bounds and paging under "parametros".
     */
    @Override
    public JSONObject list(Call call, List<JSONObject> docs) {
        int size = Math.max(1, call.intParam("paginacao.itensPorPagina", 100));
        int page = Math.max(0, call.intParam("paginacao.paginaAtual", 0));
        JSONArray items = slice(docs, page, size);
        JSONObject paging = new JSONObject().put("paginaAtual", page).put("itensPorPagina", size)
                .put("quantidadeDePaginas", (docs.size() + size - 1) / size).put("quantidadeTotalDeItens", docs.size());
        JSONObject params = new JSONObject().put("paginacao", paging)
                .put("inicio", call.query.getOrDefault("inicio", Instant.EPOCH.toString()))
                .put("fim", call.query.getOrDefault("fim", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()));
        return new JSONObject().put("parametros", params).put(call.path.endsWith("/pix") ? "pix" : "webhooks", items);
    }
}
