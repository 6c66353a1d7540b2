/*
 * Santander DDA service that validates query parameters, sends an authenticated GET for title
 * slips and converts the reply into a DDA object. getSlips builds the URL with
 * SantanderDDAURLImpl, checks the parameters with SantanderValidDDAImpl, calls exchangeGetData
 * from the base connection, then parses with SantanderDDAConverter. getToken picks the
 * authentication URL for the credentials' environment and hands off to the base connection.
 */
package com.fenrevio.basementorbanks.services.payments.dda.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.impl.connection.BankSantanderBaseConnection;
import com.fenrevio.basementorbanks.services.payments.dda.DDAConverterInterface;
import com.fenrevio.basementorbanks.services.payments.dda.DDAInterface;
import com.fenrevio.basementorbanks.services.payments.dda.DDAURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.dda.DDAValidInterface;
import com.fenrevio.basementorbanks.services.payments.dda.impl.santander.converter.SantanderDDAConverter;
import com.fenrevio.basementorbanks.services.payments.dda.impl.santander.converter.SantanderDDAURLImpl;
import com.fenrevio.basementorbanks.services.payments.dda.impl.santander.valid.SantanderValidDDAImpl;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;
import com.fenrevio.basementorbanks.url.DDAURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

public class SantanderDDAImpl extends BankSantanderBaseConnection implements DDAInterface {

    private final DDAConverterInterface converter = new SantanderDDAConverter();
    private final DDAURLConverterInterface urlConverter = new SantanderDDAURLImpl();
    private final DDAValidInterface valid = new SantanderValidDDAImpl();

    /**
     * Chooses the production URL set only for PRODUCAO; every other environment value gets the
     * non-production set. A null environment throws NullPointerException from equals.
     */
    public DDAURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getDdaURL();
        } else {
            return new SantanderHomoURL().getDdaURL();
        }
    }

    @Override
    public ProcessResult<DDAParams, DDA> getSlips(DDAParams params) throws BankException {
        // The URL is built before validation, so params must already hold a token with credentials
        // even when validation later fails.
        String url = urlConverter.getDDAUrl(params);
        // Stays null when validation fails; callers tell the cases apart by the violations stored
        // in the result.
        DDA ret = null;
        ConstraintViolations contraintValidation = valid.isValid(params);
        if (contraintValidation.isValid()) {
            // The HTTP call and parsing happen only for valid params, using the token from params.
            Response res = this.exchangeGetData(params.getToken(), url);
            ret = converter.toObject(res.getBody());
        }
        return new ProcessResult<>(params, ret, contraintValidation);
    }

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        DDAURLInterface urlConfig = this.getUrl(credentials.getEnvironmentType());
        // Delegates to the inherited two-argument getToken with the environment's authentication
        // URL.
        return this.getToken(credentials, urlConfig.getAuthUrl());
    }


}
