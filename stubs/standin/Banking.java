// Stand-in for the bank's API: accounts, balances and statements (read-only data from stubs/data/banking.json).
package standin;

import org.json.JSONObject;

public class Banking extends Service {

    @Override
    public boolean owns(String path) {
        return path.startsWith("/bank_account_information/");
    }

    @Override
    public boolean collection(String path) {
        return path.endsWith("/accounts") || path.matches(".*/statements/[^/]+");
    }

    /**
     * Statements are listed when their transactionDate lies within the initialDate and finalDate
     * sent (yyyy-MM-dd).
     */
    @Override
    public boolean listed(Call call, JSONObject doc) {
        return within(doc.optString("transactionDate"), call.query.get("initialDate"), call.query.get("finalDate"));
    }
}
