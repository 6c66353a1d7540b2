/*
 * Uses the production URL set only for PRODUCAO and the test-package set for every other
 * environment. The statements URL is a template filled with bank document, branch code and account
 * number, followed by optional query parameters.
 */
package com.fenrevio.basementorbanks.services.impl.statements.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.statements.StatementsURLConverter;
import com.fenrevio.basementorbanks.services.impl.statements.model.StatementParams;
import com.fenrevio.basementorbanks.url.StatementsURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderStatementsURLConvImpl implements StatementsURLConverter {

    /**
     * A new URL object is built on each call, and a null environment type throws
     * NullPointerException from equals.
     */
    private StatementsURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getStatementsURL();
        }
        return new SantanderHomoURL().getStatementsURL();
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getStatementsUrl(StatementParams params) {
        // The bank number code is used when isStrWithData rejects documentBank; through
        // getStatements that can only be a non-null value, because validation refuses a null
        // documentBank.
        String bankDoc = params.getDocumentBank();
        if (!UtilMethods.isStrWithData(bankDoc)) {
            bankDoc = params.getBankNumber().getCode();
        }

        // The arguments go to the template in this order: document, branch code, account number.
        String url = UtilMethods.formatMessage(
                getUrl(params.getToken().getBankCredentials().getEnvironmentType()).getStatementsUrl(),
                bankDoc,
                params.getBranchCode(),
                params.getAccountNumber()
        );
        // A query parameter is added only when its Optional holds a value, so a null accountId
        // leaves accountId out; dates use TRACE_FORMATTER, the mask the converter reads.
        return UriComponentsBuilder.from(url)
                .queryParamIfPresent("accountId", Optional.ofNullable(params.getAccountId()))
                .queryParamIfPresent("initialDate", Optional.ofNullable(UtilDate.dateToStr(params.getInitialDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .queryParamIfPresent("finalDate", Optional.ofNullable(UtilDate.dateToStr(params.getFinalDate(), UtilDate.Mask.TRACE_FORMATTER)))
                .build();
    }

}
