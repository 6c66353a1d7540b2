/*
 * Talks to the Santander API over OkHttp and turns each HTTP reply into a ResponseResult. getToken
 * posts the client id and secret as a form to the auth URL and reads access_token, expires_in and
 * token_type into a BankToken. The exchange methods send that token as a Bearer header, together
 * with the client id as X-Application-Key, on GET, POST, PUT, PATCH and DELETE calls. Every reply
 * passes through checkForException: a reply the result reports as ok is returned, a 4xx reply is
 * returned with its parsed error items, and any other status is thrown as a BankException.
 */
package com.fenrevio.basementorbanks.services.connection;

import com.fenrevio.basementorbanks.constants.ConnectionPropertiesType;
import com.fenrevio.basementorbanks.constants.SantanderAuthType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankValidationException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;
import com.fenrevio.basementorbanks.model.ResultItem;
import com.fenrevio.basementorbanks.services.BankBaseConnection;
import com.fenrevio.basementorbanks.services.BankJsonConverter;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class SantanderBaseConnection extends BankBaseConnection {

    private static final MediaType JSON = MediaType.parse("application/json");

    private final String GRANT_TYPE = "grant_type";
    private final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";

    /**
     * Used only by convertErrors to read error bodies as JSON trees.
     */
    private BankJsonConverter converter = new BankJsonConverter();

    private RequestBody body(String bodyStr) {
        return RequestBody.create(bodyStr, JSON);
    }

    /**
     * Builds the shared header set for authorized calls. The token must carry credentials with a
     * client id, because that id is also sent as X-Application-Key. The Content-Type header is
     * added even on GET and DELETE calls that have no body.
     */
    private Request.Builder request(BankToken token, String url) {
        Request.Builder request = new Request.Builder();
        request
                .addHeader("Content-Type", "application/json")
                .url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer " + token.getToken())
                .addHeader("X-Application-Key", token.getBankCredentials().getParamsString(ConnectionPropertiesType.CLIENT_ID));
        return request;
    }

    /**
     * Each exchange method follows one pattern: get a client for the token's credentials from the
     * base class, add the verb and any JSON body to the authorized request, run it synchronously
     * and classify the reply. Network failures (IOException) are wrapped in a BankException.
     */
    @Override
    public ResponseResult exchangeGetData(BankToken token, String url) throws BankException {
        try {
            Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).build()).execute();
            return checkForException(response);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public ResponseResult exchangePostData(BankToken token, String url, String entity) throws BankException {
        try {
            Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).post(body(entity)).build()).execute();
            return checkForException(response);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public ResponseResult exchangePutData(BankToken token, String url, String entity) throws BankException {
        try {
            Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).put(body(entity)).build()).execute();
            return checkForException(response);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public ResponseResult exchangePatchData(BankToken token, String url, String entity) throws BankException {
        try {
            Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).patch(body(entity)).build()).execute();
            return checkForException(response);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public ResponseResult exchangeDeleteData(BankToken token, String url) throws BankException {
        try {
            Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).delete().build()).execute();
            return checkForException(response);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * This overload sends a JSON body with the DELETE, which OkHttp allows through
     * delete(RequestBody).
     */
    @Override
    public ResponseResult exchangeDeleteData(BankToken token, String url, String entity) throws BankException {
        try {
            Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).delete(body(entity)).build()).execute();
            return checkForException(response);
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Failed replies in the 4xx range come back as a ProcessResult that holds only the
     * ResponseResult, with no token. Other failures are thrown.
     */
    @Override
    public ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials, String urlAuth) throws BankException {
        try {
            String clientId = credentials.getParamsString(ConnectionPropertiesType.CLIENT_ID);
            String clientSecret = credentials.getParamsString(ConnectionPropertiesType.CLIENT_SECRET);
            String grantType = credentials.getParamsString(ConnectionPropertiesType.GRANT_TYPE);

            // The secret is checked before the id, so if both are blank the secret error is the
            // one reported. Blank here means null or of length zero.
            if ((clientSecret == null) || (clientSecret.length() == 0)) {
                throw new BankException("E.BANK.000019");
            }
            if ((clientId == null) || (clientId.length() == 0)) {
                throw new BankException("E.BANK.000018");
            }
            // Only null falls back to client_credentials; an empty grant type is sent as it is.
            if (grantType == null) {
                grantType = GRANT_TYPE_CLIENT_CREDENTIALS;
            }

            RequestBody formBody = new FormBody.Builder()
                    .add(SantanderAuthType.CLIENT_ID, clientId)
                    .add(SantanderAuthType.CLIENT_SECRET, clientSecret)
                    .add(GRANT_TYPE, grantType)
                    .build();
            // This request carries none of the Bearer or X-Application-Key headers, because no
            // token exists yet.
            Request request = new Request.Builder()
                    .url(urlAuth)
                    .post(formBody)
                    .build();
            Response response = httpClient(credentials).newCall(request).execute();

            ResponseResult pr = checkForException(response);
            if (pr.isOk()) {
                BankToken token = convertTextBankToken(pr.getBody(), credentials);
                return new ProcessResult<>(credentials, token, pr);
            } else {
                return new ProcessResult<>(pr);
            }
        } catch (BankException ex) {
            // BankExceptions are rethrown unchanged, including those raised by checkForException,
            // so the generic catch below does not wrap them a second time.
            throw ex;
        } catch (Exception ex) {
            // "PKIX path building" is part of the message Java's TLS stack gives when it cannot
            // validate the server certificate chain. That case gets its own error code, and
            // anything else is wrapped as it is.
            if ((ex.getMessage() != null) && ex.getMessage().contains("PKIX path building")) {
                throw new BankException("E.BANK.000008", ex);
            } else {
                throw new BankException(ex);
            }
        }
    }

    /**
     * findValue searches the whole JSON tree, so the three fields are found even if they are
     * nested. The token keeps the credentials it was issued for, and request later reads the
     * client id from them.
     */
    private BankToken convertTextBankToken(String json, BankCredentials credentials) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            BankToken bankToken = new BankToken(credentials);
            JsonNode node = mapper.readTree(json);
            String token = node.findValue("access_token").getTextValue();
            Integer expires = node.findValue("expires_in").getIntValue();
            String tokenType = node.findValue("token_type").getTextValue();
            bankToken.setToken(token);
            bankToken.setTokenType(tokenType);
            // The expiry is a point in time, worked out from now and the expires_in value in
            // seconds, not the raw number of seconds.
            bankToken.setExpiresIn(UtilDate.nextDateBySeconds(new Date(), expires));
            return bankToken;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Both the token text and the credentials' environment type must hold data. The exception
     * names whichever field is missing, checking the token first.
     */
    @Override
    protected void checkAuth(BankToken auth) {
        if (!UtilMethods.isWithData(auth.getToken())) {
            throw new BankValidationException("token");
        }
        if (!UtilMethods.isWithData(auth.getBankCredentials().getEnvironmentType())) {
            throw new BankValidationException("environmentType");
        }
    }

    /**
     * For example, a 404 reply returns a result with its errors filled in from the body, while a
     * 500 reply throws E.BANK.000014 carrying the status "500" and the raw body.
     */
    private ResponseResult checkForException(Response response) throws BankException, IOException {
        ResponseResult res = new ResponseResult(response);
        if (res.isOk()) {
            return res;
        }
        if ((res.getStatusResponseCode() >= 400) && (res.getStatusResponseCode() <= 499)) {
            List<ResultItem> itens = convertErrors(res.getBody());
            res.setErrors(itens);
            return res;
        }
        throw new BankException("E.BANK.000014", String.valueOf(res.getStatusResponseCode()), res.getBody());
    }

    /**
     * Reads two error shapes, and both may appear in one body. A top-level "error" with an
     * optional "error_description" gives one item. Each element of an "_errors" array gives an
     * item from its "_code" and "_message". An empty body gives an empty list.
     */
    private List<ResultItem> convertErrors(String body) throws BankException {
        List<ResultItem> itens = new LinkedList<>();
        if (!UtilMethods.isStrWithData(body)) {
            return itens;
        }
        JsonNode root = converter.getRoot(body);
        if (root.get("error") != null) {
            ResultItem item = new ResultItem(converter.asText(root, "error"));
            if (root.get("error_description") != null) {
                item.setDescription(converter.asText(root, "error_description"));
            }
            itens.add(item);
        }
        if (root.get("_errors") != null) {
            for (JsonNode nodeError : converter.asList(root, "_errors")) {
                ResultItem item = new ResultItem(converter.asText(nodeError, "_code"));
                item.setDescription(converter.asText(nodeError, "_message"));
                itens.add(item);
            }
        }
        return itens;
    }
}
