// Stand-in for the bank's API: billing workspaces and their boletos (bank slips), with the boleto's PDF.
package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Billing extends Service {

    static final String WORKSPACES = "/collection_bill_management/v2/workspaces";
    /**
     * The boleto of a digitable line: POST answers the link to its PDF, GET of that link (".../pdf")
     * the PDF itself, without a token, as the bank's file links are.
     */
    static final Pattern BILL = Pattern.compile("/collection_bill_management/v2/bills/(\\d+)/bank_slips(/pdf)?");
    static final String LINK_HOST = "https://trust-sandbox.api.santander.com.br";

    @Override
    public boolean owns(String path) {
        return path.startsWith("/collection_bill_management/");
    }

    @Override
    public boolean open(String path) {
        Matcher bill = BILL.matcher(path);
        return bill.matches() && bill.group(2) != null;
    }

    @Override
    public boolean collection(String path) {
        return path.equals(WORKSPACES) || path.endsWith("/bank_slips");
    }

    /**
     * A boleto is stored under the id the library asks it by:
     * {nsuCode}.{nsuDate}.{T|P}.{covenantCode}.{bankNumber}.
     */
    @Override
    public String idOf(String collection, JSONObject doc) {
        if (!collection.endsWith("/bank_slips")) {
            return super.idOf(collection, doc);
        }
        String env = "PRODUCAO".equals(doc.optString("environment")) ? "P" : "T";
        return doc.optString("nsuCode") + "." + doc.optString("nsuDate") + "." + env + "."
                + doc.optString("covenantCode") + "." + doc.optString("bankNumber");
    }

    /**
     * A workspace is ACTIVE and answers its covenants as their codes; a registered boleto gets
     * status ATIVO, today's entry date, its bar code and digitable line.
     */
    @Override
    public void assign(Call call, JSONObject doc) {
        if (call.path.endsWith("/bank_slips")) {
            doc.put("status", "ATIVO").put("entryDate", LocalDate.now().toString());
            codes(doc);
            return;
        }
        if (!doc.has("status")) {
            doc.put("status", "ACTIVE");
        }
        JSONArray covenants = doc.optJSONArray("covenants");
        for (int i = 0; covenants != null && i < covenants.length(); i++) {
            if (covenants.get(i) instanceof JSONObject covenant) {
                covenants.put(i, covenant.get("code"));
            }
        }
    }

    @Override
    public JSONObject list(Call call, List<JSONObject> docs) {
        return page(call, docs, call.path.equals(WORKSPACES) ? "content" : "_content");
    }

    /**
     * Boleto filters: status, bankNumber and clientNumber as sent, dueDate and payment date within
     * the ranges sent (yyyy-MM-dd).
     */
    @Override
    public boolean listed(Call call, JSONObject doc) {
        String paid = doc.optJSONObject("payment") == null ? "" : doc.getJSONObject("payment").optString("date");
        return sent(call, "status", doc.optString("status")) && sent(call, "bankNumber", doc.optString("bankNumber"))
                && sent(call, "clientNumber", doc.optString("clientNumber"))
                && dated(doc.optString("dueDate"), call.query.get("dueDateInitial"), call.query.get("dueDateFinal"))
                && dated(paid, call.query.get("paymentDateInitial"), call.query.get("paymentDateFinal"));
    }

    @Override
    public Reply handle(Call call) {
        Matcher bill = BILL.matcher(call.path);
        if (bill.matches()) {
            JSONObject slip = slipOf(call.store, bill.group(1));
            JSONObject payer = slip == null ? null : slip.optJSONObject("payer");
            if (slip == null || (bill.group(2) == null
                    && (payer == null || !payer.optString("documentNumber").equals(call.body.optString("payerDocumentNumber"))))) {
                return Reply.error(404, "Bank slip not found: " + bill.group(1));
            }
            if (bill.group(2) != null) {
                return new Reply(200, "application/pdf", pdf(slip));
            }
            return Reply.json(200, new JSONObject().put("link", LINK_HOST + call.path + "/pdf"));
        }
        if (call.method.equals("PATCH") && call.path.endsWith("/bank_slips")) {
            // the boleto to change or write off is named by its covenant code and bank number
            for (JSONObject slip : call.store.children(call.path)) {
                if (slip.optString("covenantCode").equals(call.body.optString("covenantCode"))
                        && slip.optString("bankNumber").equals(call.body.optString("bankNumber"))) {
                    Store.merge(slip, call.body);
                    if ("BAIXAR".equals(call.body.optString("operation"))) {
                        slip.put("status", "BAIXADO");
                    }
                    codes(slip);
                    return Reply.json(200, slip);
                }
            }
            return Reply.error(404, "Bank slip not found: " + call.body.optString("covenantCode") + "." + call.body.optString("bankNumber"));
        }
        return null;
    }

    /**
     * Within the range; a missing date is out of any range that has an end.
     */
    private static boolean dated(String value, String from, String to) {
        return within(value, from, to) && (to == null || !value.isEmpty());
    }

    private static JSONObject slipOf(Store store, String digitableLine) {
        for (JSONObject workspace : store.children(WORKSPACES)) {
            for (JSONObject slip : store.children(WORKSPACES + "/" + workspace.optString("id") + "/bank_slips")) {
                if (digitableLine.equals(slip.optString("digitableLine"))) {
                    return slip;
                }
            }
        }
        return null;
    }

    //<editor-fold defaultstate="collapsed" desc=" Bar code ">
    /**
     * The bar code (bank 033, currency 9, check digit, due factor, value, then 9 + covenant +
     * bank number + 0 + portfolio 101) and its 47-digit digitable line.
     */
    private static void codes(JSONObject slip) {
        long days = ChronoUnit.DAYS.between(LocalDate.of(1997, 10, 7), LocalDate.parse(slip.getString("dueDate")));
        String factor = String.valueOf(days < 1000 ? days : (days - 1000) % 9000 + 1000);
        String value = digits(String.valueOf(Math.round(slip.getDouble("nominalValue") * 100)), 10);
        String free = "9" + digits(slip.optString("covenantCode"), 7) + digits(slip.optString("bankNumber"), 13) + "0101";
        String body = "0339" + digits(factor, 4) + value + free;
        int sum = 0;
        for (int i = body.length() - 1, w = 2; i >= 0; i--, w = w == 9 ? 2 : w + 1) {
            sum += (body.charAt(i) - '0') * w;
        }
        int dv = 11 - sum % 11;
        String bar = body.substring(0, 4) + (dv > 9 ? 1 : dv) + body.substring(4);
        String f1 = bar.substring(0, 4) + bar.substring(19, 24);
        String f2 = bar.substring(24, 34);
        String f3 = bar.substring(34, 44);
        slip.put("barCode", bar).put("digitableLine", f1 + mod10(f1) + f2 + mod10(f2) + f3 + mod10(f3) + bar.charAt(4) + bar.substring(5, 19));
    }

    private static int mod10(String field) {
        int sum = 0;
        for (int i = field.length() - 1, w = 2; i >= 0; i--, w = 3 - w) {
            int p = (field.charAt(i) - '0') * w;
            sum += p / 10 + p % 10;
        }
        return (10 - sum % 10) % 10;
    }

    /**
     * The digits of the text, zero-padded on the left to (or cut from the left to) n digits.
     */
    private static String digits(String text, int n) {
        String d = "0".repeat(n) + text.replaceAll("\\D", "");
        return d.substring(d.length() - n);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" PDF ">
    /**
     * A one-page PDF that prints the boleto's fields.
     */
    private static byte[] pdf(JSONObject slip) {
        JSONObject payer = slip.optJSONObject("payer") == null ? new JSONObject() : slip.getJSONObject("payer");
        String[] lines = {"Boleto " + slip.optString("covenantCode") + " / " + slip.optString("bankNumber"),
            "Linha digitavel: " + slip.optString("digitableLine"), "Codigo de barras: " + slip.optString("barCode"),
            "Pagador: " + payer.optString("name") + " " + payer.optString("documentNumber"),
            "Vencimento: " + slip.optString("dueDate"), "Valor: " + slip.optString("nominalValue"), "Situacao: " + slip.optString("status")};
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[\\\\()]", "\\\\$0").replaceAll("[^\\x20-\\x7e]", "?")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
    //</editor-fold>
}
