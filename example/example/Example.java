/*
 * Runs the library end to end in three dependent steps. It builds credentials for Santander's
 * homologation environment with a client id, client secret, trust store and client key pair read
 * from disk. It then fetches a token, lists the accounts with that token, and asks for the balance
 * of the first account. Each step feeds the next, so the token must come first and the balance
 * needs an account from the list. Any failure leaves main, which declares Exception.
 */
package example;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.constants.ConnectionPropertiesType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.accounts.BankAccounts;
import com.fenrevio.basementorbanks.services.impl.accounts.model.Accounts;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;
import com.fenrevio.basementorbanks.services.impl.balance.BankBalance;
import com.fenrevio.basementorbanks.services.impl.balance.model.Balance;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * What a user of the library does: credentials, a token, the accounts and the balance of the
 * first one. Run against the bank's stand-in (see README), whose client, trust store and client
 * key pair it uses.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        BankCredentials credentials = new BankCredentials(BankType.SANTANDER, EnvironmentType.HOMOLOGACAO);
        credentials.putParams(ConnectionPropertiesType.CLIENT_ID, "standin-client");
        credentials.putParams(ConnectionPropertiesType.CLIENT_SECRET, "standin-secret");
        // BankBaseConnection.httpClient loads the trust store with the JVM's default key store
        // type and the client file as PKCS12, each with its own password.
        credentials.setTrustStore(Files.readAllBytes(Path.of("target/standin/truststore.p12")));
        credentials.setTrustStorePass("standin-pass");
        credentials.setCertificate(Files.readAllBytes(Path.of("target/standin/client.p12")));
        credentials.setCertificatePass("standin-pass");

        // The token is fetched once and reused by both later calls; getResult unwraps it from the
        // ProcessResult.
        BankToken token = new BankAccounts().getToken(credentials).getResult();
        System.out.println("token expires at " + token.getExpiresIn());

        AccountsParams accountsParams = new AccountsParams(token);
        accountsParams.setBankNumber(BankType.SANTANDER);
        ProcessResult<AccountsParams, Accounts> accounts = new BankAccounts().getAccounts(accountsParams);
        for (Accounts.Account account : accounts.getResult().getAccounts()) {
            System.out.println("account " + account.getBankCode() + " " + account.getBranchCode() + " " + account.getAccountNumber());
        }

        // An empty account list makes get(0) throw IndexOutOfBoundsException before the balance
        // call.
        Accounts.Account first = accounts.getResult().getAccounts().get(0);
        BalanceParams balanceParams = new BalanceParams(token);
        balanceParams.setBranchNumber(first.getBranchCode());
        balanceParams.setAccountNumber(first.getAccountNumber());
        Balance balance = new BankBalance().getAccounts(balanceParams).getResult();
        System.out.println("balance of " + first.getAccountNumber() + ": available " + balance.getAvailableAmount() + " "
                + balance.getAvailableAmountCurrency() + ", blocked " + balance.getBlockedAmount()
                + ", invested " + balance.getAutomaticallyInvestedAmount());
    }
}
