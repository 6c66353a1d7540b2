/*
 * Sends JSON requests to a bank API over OkHttp and fetches OAuth client-credential tokens for it.
 * getToken form-posts the credentials to an auth URL and turns the JSON reply into a BankToken
 * that carries those credentials. The exchange methods then use that token for the bearer header
 * and the X-Application-Key header. Each call reads the whole body into a Response before
 * checkForException turns an unsuccessful status into BankException.
 */
package com.fenrevio.basementorbanks.services.impl.connection;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.exceptions.BankValidationException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.Response;
import com.fenrevio.basementorbanks.services.BankBaseConnection;
import com.fenrevio.basementorbanks.util.UtilDate;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.io.IOException;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class BankSantanderBaseConnection extends BankBaseConnection {

    /**
     * Marks every outgoing body as application/json, so callers must pass JSON text that is
     * already serialized.
     */
    private RequestBody body(String bodyStr) {
        MediaType mediaType = MediaType.parse("application/json");
        return RequestBody.create(bodyStr, mediaType);
    }

    /**
     * Returns a builder rather than a Request, so each exchange method can add its own verb and
     * body before build(). The token's credentials must hold a client_id parameter, which is sent
     * as X-Application-Key.
     */
    private Request.Builder request(BankToken token, String url) {
        Request.Builder request = new Request.Builder();
        request.addHeader("Content-Type", "application/json").url(url)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer " + token.getToken())
                .addHeader("X-Application-Key", token.getBankCredentials().getParamsString("client_id"));
        return request;
    }

    /**
     * Uses the builder's default GET. The body is read before the status check, so error replies
     * keep their body in the thrown BankException. A missing body becomes null.
     */
    public Response exchangeGetData(BankToken token, String url) throws BankException {
        try {
            okhttp3.Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).build()).execute();
            Response resp = new Response(response.code(), response.body() != null ? response.body().string() : null);
            checkForException(resp);
            return resp;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Same flow as exchangeGetData, with entity sent as a JSON POST body.
     */
    public Response exchangePostData(BankToken token, String url, String entity) throws BankException {
        try {
            okhttp3.Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).post(body(entity)).build()).execute();
            Response resp = new Response(response.code(), response.body() != null ? response.body().string() : null);
            checkForException(resp);
            return resp;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Same flow, with a JSON PUT body.
     */
    public Response exchangePutData(BankToken token, String url, String entity) throws BankException {
        try {
            okhttp3.Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).put(body(entity)).build()).execute();
            Response resp = new Response(response.code(), response.body() != null ? response.body().string() : null);
            checkForException(resp);
            return resp;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Same flow, with a JSON PATCH body.
     */
    public Response exchangePatchData(BankToken token, String url, String entity) throws BankException {
        try {
            okhttp3.Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).patch(body(entity)).build()).execute();
            Response resp = new Response(response.code(), response.body() != null ? response.body().string() : null);
            checkForException(resp);
            return resp;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Sends a DELETE with no body; the overload below sends a DELETE that carries JSON.
     */
    public Response exchangeDeleteData(BankToken token, String url) throws BankException {
        try {
            okhttp3.Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).delete().build()).execute();
            Response resp = new Response(response.code(), response.body() != null ? response.body().string() : null);
            checkForException(resp);
            return resp;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Sends a DELETE that carries entity as a JSON body and is otherwise identical to the bodiless
     * overload.
     */
    public Response exchangeDeleteData(BankToken token, String url, String entity) throws BankException {
        try {
            okhttp3.Response response = httpClient(token.getBankCredentials()).newCall(request(token, url).delete(body(entity)).build()).execute();
            Response resp = new Response(response.code(), response.body() != null ? response.body().string() : null);
            checkForException(resp);
            return resp;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Form-posts client_id and client_secret to urlAuth with no Authorization header. The
     * credentials are attached to the returned token because request() and httpClient later read
     * them from it.
     */
    public BankToken getToken(BankCredentials credentials, String urlAuth) throws BankException {
        try {
            String clientId = credentials.getParamsString("client_id");
            String clientSecret = credentials.getParamsString("client_secret");
            String grantType = credentials.getParamsString("grant_type");
            // A missing grant_type parameter falls back to client_credentials.
            if (grantType == null) {
                grantType = "client_credentials";
            }

            RequestBody formBody = new FormBody.Builder()
                    .add("client_id", clientId)
                    .add("client_secret", clientSecret)
                    .add("grant_type", grantType)
                    .build();

            Request request = new Request.Builder()
                    .url(urlAuth)
                    .post(formBody)
                    .build();

            okhttp3.Response response = httpClient(credentials).newCall(request).execute();

            Response resp=new Response(response.code(), response.body()!=null?response.body().string():null);
            checkForException(resp);

            // Parsing runs only after checkForException, so an error reply is never read as a
            // token.
            BankToken token= convertTextBankToken(resp.getBody());
            token.setBankCredentials(credentials);

            return token;
        } catch (Exception ex) {
            if (ex.getMessage() != null && ex.getMessage().contains("PKIX path building")) {
                throw new BankException("E.BANK.000008", ex);
            }
            throw new BankException(ex);
        }
    }

    /**
     * findValue searches the whole JSON tree, so nested fields also match. A missing field gives
     * null and then a NullPointerException, which getToken's catch block wraps. The expiry comes
     * from UtilDate.nextDateBySeconds with the current time and expires_in, so a reply with 3600
     * passes 3600 seconds and now.
     */
    private BankToken convertTextBankToken(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            BankToken bankToken = new BankToken();
            JsonNode jsonNode = mapper.readTree(json);
            String token = jsonNode.findValue("access_token").getTextValue();
            Integer expires = jsonNode.findValue("expires_in").getIntValue();
            String tokenType = jsonNode.findValue("token_type").getTextValue();
            bankToken.setToken(token);
            bankToken.setTokenType(tokenType);
            bankToken.setExpiresIn(UtilDate.nextDateBySeconds(new Date(), expires));

            return bankToken;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * Checks the token text first and then the environment type, and throws
     * BankValidationException naming the first field that lacks data. The token's credentials must
     * not be null.
     */
    protected void checkAuth(BankToken auth) {
        if (!UtilMethods.isWithData(auth.getToken())) {
            throw new BankValidationException("token");
        }
        if (!UtilMethods.isWithData(auth.getBankCredentials().getEnvironmentType())) {
            throw new BankValidationException("environmentType");
        }
    }

    /**
     * Response.isSuccesful decides success. Any other status raises E.BANK.000014 with the status
     * code as text and the raw body, so a 401 reply gives "401" and its error body.
     */
    private void checkForException(Response res) throws BankException {
        if (res.isSuccesful()) {
            return;
        }
        throw new BankException("E.BANK.000014", String.valueOf(res.getStatusResponseCode()), res.getBody());
    }

}
