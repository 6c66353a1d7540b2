/*
 * Runs the token, accounts, balance, statements and trust-store jobs through BankFactory against
 * the bank service started by StandIn.credentials(). One setup step issues a token once and stores
 * it, with its credentials, in static fields that most tests share. Each test checks either the
 * mapped result of a successful call or how a failure is reported. A failure can come back as an
 * ERROR result carrying the HTTP status and parsed error items, as an ERROR_VALIDATION result with
 * no response at all, or as a thrown BankNotSupportedException.
 */
package com.fenrevio.basementorbanks.services.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.constants.ConnectionPropertiesType;
import com.fenrevio.basementorbanks.constants.CurrencyType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.exceptions.BankNotSupportedException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.BankFactory;
import com.fenrevio.basementorbanks.services.impl.accounts.model.Accounts;
import com.fenrevio.basementorbanks.services.impl.accounts.model.AccountsParams;
import com.fenrevio.basementorbanks.services.impl.balance.model.Balance;
import com.fenrevio.basementorbanks.services.impl.balance.model.BalanceParams;
import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;
import com.fenrevio.basementorbanks.util.BankKeystoreUtil;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Token, accounts, balance, statements and the trust store, against the bank's stand-in.
 */
class BankingJobsTest {

    /**
     * Shared by every test, so a test that changes credentials builds its own object instead of
     * mutating this one.
     */
    private static BankCredentials credentials;
    private static BankToken token;

    /**
     * Runs before any test, because the balance helper and the accounts test read the static
     * token.
     */
    @BeforeAll
    static void token() throws Exception {
        credentials = StandIn.credentials();
        // The token is issued through the accounts service but later used for balance calls, so a
        // token from one facade is accepted by another.
        token = BankFactory.get().getBankAccounts().getToken(credentials).getResult();
    }

    @Test
    void tokenCarriesTheCredentials() throws Exception {
        ProcessResult<BankCredentials, BankToken> result = BankFactory.get().getBankStatements().getToken(credentials);

        assertEquals(ResultStatusType.OK, result.getStatus());
        // The token keeps a reference to the very credentials object passed in, not a copy.
        assertSame(credentials, result.getResult().getBankCredentials());
        assertEquals("Bearer", result.getResult().getTokenType());
        assertTrue(result.getResult().getExpiresIn().after(new Date()));
    }

    @Test
    void wrongSecretComesBackAsError() throws Exception {
        // Fresh credentials are built so that overwriting the secret does not change the shared
        // credentials used by the other tests.
        BankCredentials wrong = StandIn.credentials();
        wrong.putParams(ConnectionPropertiesType.CLIENT_SECRET, "wrong");

        ProcessResult<BankCredentials, BankToken> result = BankFactory.get().getBankBalance().getToken(wrong);

        assertEquals(ResultStatusType.ERROR, result.getStatus());
        // The HTTP status of the refused request is kept on the result's response even though no
        // token was produced.
        assertEquals(401, result.getResponse().getStatusResponseCode());
        // The error body is parsed into items whose code and description come from the service's
        // error fields.
        assertEquals("invalid_client", result.getResponse().getErrors().get(0).getCode());
        assertTrue(result.getResponse().getErrors().get(0).getDescription().contains("client_secret"));
    }

    @Test
    void accountsComeFromTheBank() throws Exception {
        AccountsParams params = new AccountsParams(token);
        params.setBankNumber(BankType.SANTANDER);

        List<Accounts.Account> accounts = BankFactory.get().getBankAccounts().getAccounts(params).getResult().getAccounts();

        // The service answers with two accounts in a fixed order, so the first and second items
        // can be checked by index.
        assertEquals(2, accounts.size());
        assertEquals("033", accounts.get(0).getBankCode());
        assertEquals("0001", accounts.get(0).getBranchCode());
        assertEquals("130000002", accounts.get(1).getAccountNumber());
    }

    @Test
    void balanceOfAnAccount() throws Exception {
        Balance balance = BankFactory.get().getBankBalance().getAccounts(balance("0001", "130000001")).getResult();

        // These amounts compare exactly as doubles because they are parsed straight from the
        // response, not computed.
        assertEquals(15230.75, balance.getAvailableAmount());
        assertEquals(CurrencyType.BRL, balance.getAvailableAmountCurrency());
        assertEquals(120.00, balance.getBlockedAmount());
        assertEquals(5000.00, balance.getAutomaticallyInvestedAmount());
    }

    @Test
    void statementsWithinTheDates() throws Exception {
        StatementParams params = new StatementParams(token);
        params.setBankNumber(BankType.SANTANDER);
        params.setDocumentBank("90400888000142");
        params.setBranchCode("0001");
        params.setAccountNumber("130000001");
        // Dates are parsed with the TRACE_FORMATTER mask (year-month-day), and the range from the
        // 1st to the 5th yields two statement lines.
        params.setInitialDate(UtilDate.strToDate("2026-12-01", UtilDate.Mask.TRACE_FORMATTER));
        params.setFinalDate(UtilDate.strToDate("2026-12-05", UtilDate.Mask.TRACE_FORMATTER));

        List<Statements.Statement> items = BankFactory.get().getBankStatements().getStatements(params).getResult().getStatements();

        assertEquals(2, items.size());
        assertEquals("PIX RECEBIDO", items.get(0).getTransactionName());
        assertEquals("FORNECEDOR B", items.get(1).getHistoricComplement());
        assertEquals(320.45, items.get(1).getAmount());
        // dateToStr with no mask gives day/month/year, so the third of the month comes back as
        // 03/12/2026.
        assertEquals("03/12/2026", UtilDate.dateToStr(items.get(1).getTransactionDate()));
    }

    @Test
    void trustStoreOfTheHomologationHosts() throws Exception {
        BankKeystoreUtil util = new BankKeystoreUtil();
        // Builds a trust-store file for the homologation hosts, protected by the given password,
        // which listCertificates must then be given to open it.
        File file = util.geraCadeiaCertificadosFile(EnvironmentType.HOMOLOGACAO, "changeit");

        String list = util.listCertificates(file, "changeit").toString();

        // Each host's certificate is listed under an alias made of a prefix, the host name and a
        // sequence number, followed by a colon.
        assertTrue(list.contains("trust-sandbox.api.santander.com.br.1: "));
        assertTrue(list.contains("trust-pix-h.santander.com.br.1: "));
        assertTrue(list.contains("trust-open-h.api.santander.com.br.1: "));
        // The generated file is a leftover for the caller to remove, so the test deletes it.
        file.delete();
    }

    @Test
    void emptyFieldIsRejectedBeforeAnyRequest() throws Exception {
        BalanceParams params = balance("0001", null);
        // The token is replaced with one that was never issued, so a request that did go out would
        // fail with 401 instead of a validation error.
        params.setToken(new BankToken(credentials));
        params.getToken().setToken("never-issued");

        ProcessResult<BalanceParams, Balance> result = BankFactory.get().getBankBalance().getAccounts(params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        // A null response shows that validation stopped the job before any request was sent.
        assertNull(result.getResponse());
        assertEquals("accountNumber", result.getContraintValidation().get(0).name());
    }

    @Test
    void otherBanksAreNotSupported() {
        BankCredentials itau = new BankCredentials(BankType.ITAU, EnvironmentType.HOMOLOGACAO);

        BankNotSupportedException ex = assertThrows(BankNotSupportedException.class, () -> BankFactory.get().getBankAccounts().getToken(itau));

        // The message is a fixed prefix followed by the bank type's enum name.
        assertEquals("Banco não suportado: ITAU", ex.getMessage());
    }

    @Test
    void notFoundAnswerIsParsedIntoItems() throws Exception {
        // Branch 9999 with account 1 does not exist, and the 404 description quotes them joined
        // with a dot as 9999.1.
        ProcessResult<BalanceParams, Balance> result = BankFactory.get().getBankBalance().getAccounts(balance("9999", "1"));

        assertEquals(ResultStatusType.ERROR, result.getStatus());
        assertEquals("404", result.getResponse().getErrors().get(0).getCode());
        assertTrue(result.getResponse().getErrors().get(0).getDescription().contains("9999.1"));
    }

    @Test
    void unknownBearerTokenIsRefused() throws Exception {
        BankToken unknown = new BankToken(credentials);
        unknown.setToken("never-issued");
        BalanceParams params = balance("0001", "130000001");
        params.setToken(unknown);

        ProcessResult<BalanceParams, Balance> result = BankFactory.get().getBankBalance().getAccounts(params);

        // The bearer token is checked by the service, not locally, so a token that was never
        // issued comes back as a 401 response.
        assertEquals(401, result.getResponse().getStatusResponseCode());
        assertEquals("401", result.getResponse().getErrors().get(0).getCode());
    }

    /**
     * Uses the shared token, so it can only be called after the setup has run; unlike the accounts
     * and statements tests, it sets no bank number.
     */
    private static BalanceParams balance(String branch, String account) {
        BalanceParams params = new BalanceParams(token);
        params.setBranchNumber(branch);
        params.setAccountNumber(account);
        return params;
    }
}
