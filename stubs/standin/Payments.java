// Stand-in for the bank's API: payment workspaces, their DDA titles (read-only, from stubs/data/payments.json), barcode (agreement) and Pix payments.
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Payments extends Service {

    static final String WORKSPACES = "/management_payments_partners/v1/workspaces";
    /**
     * The workspaces and, of their sub-collections, only these three (the others belong to
     * SlipsTaxesReceipts).
     */
    private static final Pattern OWN = Pattern.compile(Pattern.quote(WORKSPACES)
            + "(/[^/]+(/(available_bank_slips|barcode_payments|pix_payments)(/[^/]+)?)?)?");

    @Override
    public boolean owns(String path) {
        return OWN.matcher(path).matches();
    }

    @Override
    public boolean collection(String path) {
        return path.equals(WORKSPACES) || path.matches(".*/(available_bank_slips|barcode_payments|pix_payments)");
    }

    /**
     * DDA titles are listed when their dueDate lies within initialDueDate and finalDueDate;
     * payments when their paymentDate lies within initialDate and finalDate and their status is
     * the status sent (each filter only when sent).
     */
    @Override
    public boolean listed(Call call, JSONObject doc) {
        if (call.path.endsWith("/available_bank_slips")) {
            return within(doc.optString("dueDate"), call.query.get("initialDueDate"), call.query.get("finalDueDate"));
        }
        String status = call.query.get("status");
        return within(doc.optString("paymentDate"), call.query.get("initialDate"), call.query.get("finalDate"))
                && (status == null || status.equals(doc.optString("status")));
    }

    /**
     * A new workspace is ACTIVE with today's creationDate. A new payment is READY_TO_PAY, its
     * reject fields empty, its paymentDate today unless sent; a barcode payment gets its workspace
     * and the value its bar code carries, a Pix payment the values of its paymentValue. A payment
     * PATCHed to AUTHORIZED gets its transaction: the paymentValue, a code and the time (and for
     * Pix an end-to-end id).
     */
    @Override
    public void assign(Call call, JSONObject doc) {
        boolean created = call.method.equals("POST");
        String collection = created ? call.path : call.parent();
        String kind = collection.substring(collection.lastIndexOf('/') + 1);
        if (kind.equals("workspaces")) {
            if (created) {
                doc.put("status", "ACTIVE").put("creationDate", LocalDate.now().toString());
            }
            return;
        }
        boolean pix = kind.equals("pix_payments");
        if (created) {
            doc.put("status", "READY_TO_PAY").put("rejectReason", "");
            if (!doc.has("paymentDate")) {
                doc.put("paymentDate", LocalDate.now().toString());
            }
            if (pix) {
                double value = doc.optDouble("paymentValue", 0);
                doc.put("rejectCode", "").put("nominalValue", value).put("totalValue", value)
                        .put("addedValue", 0.0).put("deductedValue", 0.0);
            } else {
                doc.put("workspaceId", collection.split("/")[4]).put("accountingDate", doc.get("paymentDate"))
                        .put("totalValue", barcodeValue(doc.optString("code")));
            }
        } else if ("AUTHORIZED".equals(doc.optString("status")) && !doc.has("transaction")) {
            Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            JSONObject transaction = new JSONObject().put("value", doc.optDouble("paymentValue", 0))
                    .put("code", UUID.randomUUID().toString()).put("date", now.toString());
            if (pix) {
                String stamp = DateTimeFormatter.ofPattern("yyyyMMddHHmm").withZone(ZoneOffset.UTC).format(now);
                transaction.put("endToEnd", "E90400888" + stamp
                        + UUID.randomUUID().toString().replace("-", "").substring(0, 11).toUpperCase());
            }
            doc.put("transaction", transaction);
        }
    }

    /**
     * The value in cents that an agreement bar code carries at its 5th to 15th digit (of 44; a
     * 48-digit typed line drops the check digit that closes each block of 12), else 0.
     */
    static double barcodeValue(String code) {
        String digits = code.replaceAll("\\D", "");
        if (digits.length() == 48) {
            digits = digits.replaceAll("(\\d{11})\\d", "$1");
        }
        return digits.length() == 44 ? Long.parseLong(digits.substring(4, 15)) / 100.0 : 0;
    }
}
