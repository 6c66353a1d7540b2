/*
 * Fetches a Santander account statement over HTTP and turns the JSON reply into BankStatements.
 * getStatements checks the token and the required fields, picks a URL set from the credentials'
 * environment type, fills the statement URL template with bank document, branch and account,
 * appends optional query parameters, sends a GET through the inherited connection and hands the
 * body to the converter. getToken uses the same environment switch to find the auth URL.
 */
package com.fenrevio.basementorbanks.services.statements.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankValidationException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.statements.BankStatementsInterface;
import com.fenrevio.basementorbanks.services.statements.impl.santander.converter.SantanderStatementConverter;
import com.fenrevio.basementorbanks.services.statements.model.BankStatementParams;
import com.fenrevio.basementorbanks.services.statements.model.BankStatements;
import com.fenrevio.basementorbanks.url.StatementsURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderStatementImpl extends BankSantanderBaseConnection implements BankStatementsInterface {

    /**
     * Created once in the constructor and reused for every reply this instance converts.
     */
    private SantanderStatementConverter converter;

    public SantanderStatementImpl() {
        converter = new SantanderStatementConverter();
    }

    @Override
    public BankStatements getStatements(BankStatementParams params) throws BankException {
        checkAuth(params.getToken());

        // The checks run in order, so the first missing field is the one reported; either
        // accountNumber or accountId is enough to name the account.
        if (!UtilMethods.isWithData(params.getBankNumber())) {
            throw new BankValidationException("bankNumber");
        }

        if (!UtilMethods.isWithData(params.getBranchCode())) {
            throw new BankValidationException("branchCode");
        }

        if (!UtilMethods.isWithData(params.getAccountNumber()) && !UtilMethods.isWithData(params.getAccountId())) {
            throw new BankValidationException("accountNumber", "accountId");
        }


        // The environment is read through the token's credentials, so the token must carry them.
        StatementsURLInterface urlConfig = getUrl(params.getToken().getBankCredentials().getEnvironmentType());

        String bankDoc = params.getDocumentBank();
        // When documentBank has no data, the code of bankNumber fills the first template slot in
        // its place.
        if (!UtilMethods.isStrWithData(bankDoc)) {
            bankDoc = params.getBankNumber().getCode();
        }


        String url = UtilMethods.formatMessage(
                urlConfig.getStatementsUrl(),
                bankDoc,
                params.getBranchCode(),
                params.getAccountNumber()
        );
        // Optional.ofNullable lets a null accountId or formatted date drop out, so only present
        // values become query parameters; both dates use the TRACE_FORMATTER mask.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("accountId", Optional.ofNullable(params.getAccountId()))
                .queryParamIfPresent("initialDate", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("finalDate", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .build();
        Response res = exchangeGetData(params.getToken(), url);

        return converter.textToStatements(res.getBody());
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        StatementsURLInterface urlConfig = getUrl(credentials.getEnvironmentType());
        // Delegates to the inherited overload with the auth URL for the credentials' environment.
        return getToken(credentials, urlConfig.getAuthUrl());
    }

    private StatementsURLInterface getUrl(EnvironmentType enviromentType) {
        // Only PRODUCAO selects SantanderProdURL, and every other value falls to SantanderHomoURL;
        // the argument must be non-null because equals is called on it.
        if (enviromentType.equals(EnvironmentType.PRODUCAO)){
            return new SantanderProdURL().getStatementsURL();
        }else{
            return new SantanderHomoURL().getStatementsURL();
        }
    }
}
