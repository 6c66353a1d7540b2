// Stand-in for the bank's API: boleto, tax-by-fields and vehicle-tax payments of a workspace, the
// available vehicle taxes and the payment receipts (read-only data from stubs/data/payments-receipts.json).
package standin;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class SlipsTaxesReceipts extends Service {

    private static final String WORKSPACE_PART = "^/management_payments_partners/v1/workspaces/[^/]+/";
    private static final String COLLECTIONS = "(bank_slip_payments|taxes_by_fields_payments|vehicle_taxes_payments|available_vehicle_taxes)";
    private static final String RECEIPTS = "/consult_payment_receipts/v1/payment_receipts";
    /**
     * The fields by which a vehicle tax payment names the available tax it pays.
     */
    private static final List<String> PAID_TAX = List.of("renavam", "stateAbbreviation", "taxType", "exerciseYear", "quotaType");

    @Override
    public boolean owns(String path) {
        return path.startsWith("/consult_payment_receipts/") || path.matches(WORKSPACE_PART + COLLECTIONS + "(/.*)?");
    }

    @Override
    public boolean collection(String path) {
        return path.matches(WORKSPACE_PART + COLLECTIONS) || path.equals(RECEIPTS) || path.endsWith("/file_requests");
    }

    /**
     * The file requests of a payment receipt the bank does not hold are not found.
     */
    @Override
    public Reply handle(Call call) {
        String[] parts = call.path.split("/");
        if (call.path.startsWith(RECEIPTS + "/") && parts.length > 5 && call.store.get(RECEIPTS + "/" + parts[4]) == null) {
            return Reply.error(404, "Payment receipt not found: " + parts[4]);
        }
        return null;
    }

    /**
     * A receipt is kept under its payment id; a file request gets a new request id.
     */
    @Override
    public String idOf(String collection, JSONObject doc) {
        if (collection.equals(RECEIPTS)) {
            return doc.getJSONObject("payment").getString("paymentId");
        }
        if (collection.endsWith("/file_requests")) {
            String id = UUID.randomUUID().toString();
            doc.put("request", new JSONObject().put("requestId", id));
            return id;
        }
        return super.idOf(collection, doc);
    }

    /**
     * A new payment is ready to pay in the workspace of its path; a tax payment's description
     * names the tax type sent; a vehicle tax payment gets plate, owner and value of the available
     * tax it pays; a file request gets its times and file.
     */
    @Override
    public void assign(Call call, JSONObject doc) {
        if (!call.method.equals("POST")) {
            return;
        }
        if (call.path.endsWith("/file_requests")) {
            Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            String id = doc.getJSONObject("request").getString("requestId");
            doc.getJSONObject("request").put("creationDateTime", now.toString());
            doc.put("file", new JSONObject()
                    .put("mimeType", "application/pdf")
                    .put("expirationDate", now.plus(Duration.ofDays(1)).toString())
                    .put("fileRepository", new JSONObject().put("location", call.path + "/" + id + "/file"))
                    .put("statusInfo", new JSONObject().put("statusCode", "AVAILABLE")));
            return;
        }
        doc.put("status", "READY_TO_PAY").put("workspaceId", call.path.split("/")[4]);
        if (call.path.endsWith("/taxes_by_fields_payments")) {
            doc.put("taxDescription", doc.optString("taxType") + " - pagamento de tributo por campos");
        }
        if (call.path.endsWith("/vehicle_taxes_payments")) {
            for (JSONObject tax : call.store.children(call.parent() + "/available_vehicle_taxes")) {
                if (PAID_TAX.stream().allMatch(key -> String.valueOf(tax.opt(key)).equals(String.valueOf(doc.opt(key))))) {
                    doc.put("licensePlate", tax.opt("licensePlate")).put("owner", tax.opt("owner")).put("paymentValue", tax.opt("value"));
                }
            }
        }
    }

    /**
     * Available vehicle taxes are those of the renavam and state sent; receipts those of the
     * account sent, paid between start_date start_time and end_date end_time.
     */
    @Override
    public boolean listed(Call call, JSONObject doc) {
        if (call.path.endsWith("/available_vehicle_taxes")) {
            return sent(call, "renavam", doc.optString("renavam")) && sent(call, "stateAbbreviation", doc.optString("stateAbbreviation"));
        }
        if (call.path.equals(RECEIPTS)) {
            JSONObject payment = doc.getJSONObject("payment");
            JSONObject account = payment.getJSONObject("debitAccount");
            String at = payment.getString("paymentDateTime");
            String from = call.query.get("start_date");
            String to = call.query.get("end_date");
            return sent(call, "account_agency", account.getString("branch")) && sent(call, "account_number", account.getString("number"))
                    && (from == null || at.compareTo(from + "T" + call.query.getOrDefault("start_time", "00:00:00")) >= 0)
                    && (to == null || at.compareTo(to + "T" + call.query.getOrDefault("end_time", "23:59:59")) <= 0);
        }
        return true;
    }

    @Override
    public JSONObject list(Call call, List<JSONObject> docs) {
        if (call.path.equals(RECEIPTS)) {
            return page(call, docs, "paymentsReceipts");
        }
        if (call.path.endsWith("/file_requests")) {
            return page(call, docs, "paymentReceiptsFileRequests");
        }
        return super.list(call, docs);
    }
}
