/*
 * Santander's DDAInterface, combining a converter, a URL builder and a validator; none of these
 * holds per-request state. getSlips returns early with violations when validation fails. Otherwise
 * it returns the params, the parsed DDA (or null) and the raw response together. getToken reuses
 * the token request inherited from the base connection, giving it the auth URL for the
 * credentials' environment.
 */
package com.fenrevio.basementorbanks.services.impl.payments.dda.impl.santander;

import am.ik.yavi.core.ConstraintViolations;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.services.connection.SantanderBaseConnection;
import com.fenrevio.basementorbanks.services.impl.payments.dda.DDAConverter;
import com.fenrevio.basementorbanks.services.impl.payments.dda.DDAInterface;
import com.fenrevio.basementorbanks.services.impl.payments.dda.DDAURL;
import com.fenrevio.basementorbanks.services.impl.payments.dda.DDAValid;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.impl.payments.dda.model.DDAParams;
import com.fenrevio.basementorbanks.url.DDAURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

/**
 * Santander DDA client. It fills defaults, builds the URL, validates, then queries through the
 * shared Santander connection.
 */
public class SantanderDDAImpl extends SantanderBaseConnection implements DDAInterface {

    private final DDAConverter converter = new SantanderDDAConverter();
    private final DDAURL urlConverter = new SantanderDDAURLImpl();
    private final DDAValid valid = new SantanderValidDDAImpl();

    /**
     * PRODUCAO selects the production URL set, and any other environment selects the homologation
     * set. A null environment throws NullPointerException from equals.
     */
    public DDAURLInterface getUrl(EnvironmentType enviromentType){
        if(enviromentType.equals(EnvironmentType.PRODUCAO)){
            return new SantanderProdURL().getDdaURL();
        }else{
            return new SantanderHomoURL().getDdaURL();
        }
    }

    @Override
    public ProcessResult<DDAParams, DDA> getSlips(BankToken token, DDAParams params) throws BankException {
        // prepare must run before both URL building and validation. That way a missing limit is
        // already 200 in the _limit parameter and also passes the limitRegs rule.
        converter.prepare(params);
        final String url = urlConverter.getDDAUrl(token, params);
        DDA ret = null;
        ConstraintViolations contraintValidation = valid.isValid(params);
        if (contraintValidation.isValid()) {
            // Only valid params reach the bank. The body is parsed only when the response is ok;
            // otherwise ret stays null, and the caller inspects the returned ResponseResult.
            ResponseResult res = exchangeGetData(token, url);
            if (res.isOk()) {
                ret = converter.toObject(res.getBody(), token.getBankCredentials().getEnvironmentType());
            }
            return new ProcessResult<>(params, ret, res);
        } else {
            // Validation failures return the violations without making any network call.
            return new ProcessResult<>(params, contraintValidation);
        }
    }

    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials) throws BankException {
        DDAURLInterface urlConfig = getUrl(credentials.getEnvironmentType());
        return getToken(credentials, urlConfig.getAuthUrl());
    }
}
