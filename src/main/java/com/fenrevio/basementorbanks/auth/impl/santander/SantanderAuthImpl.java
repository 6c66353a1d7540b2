/*
 * Requests an OAuth access token by posting form-encoded client credentials to a configurable
 * token endpoint, then turns the JSON reply into a BankToken. getToken reads client_id,
 * client_secret and grant_type from the credentials' params and posts them with the RestTemplate
 * and headers from BankBaseConnection. It passes the body to convertTextBankToken and attaches the
 * original credentials to the result. HTTP-client failures and unparseable replies both surface as
 * BankException.
 */
package com.fenrevio.basementorbanks.auth.impl.santander;

import com.fenrevio.basementorbanks.auth.BankAuth;
import com.fenrevio.basementorbanks.auth.model.BankCredentials;
import com.fenrevio.basementorbanks.auth.model.BankToken;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.services.BankBaseConnection;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class SantanderAuthImpl extends BankBaseConnection implements BankAuth {

    /**
     * These keys serve twice: to look up values in the BankCredentials params and as the form
     * field names sent to the endpoint.
     */
    public static final String CLIENT_ID = "client_id";
    public static final String CLIENT_SECRET = "client_secret";
    public static final String GRANT_TYPE = "grant_type";
    public static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";
    public static final String GRANT_TYPE_CLIENT_PASSWORD = "password";
    public static final String GRANT_TYPE_CLIENT_AUTH_CODE = "authorization_code";

    /**
     * Default token endpoint. setUrl replaces it per instance, and BankKeystoreUtil reads this
     * default from a fresh instance to pick the host whose certificates it fetches.
     */
    private String url = "https://trust-open.api.santander.com.br/auth/oauth/v2/token";

    @Override
    public BankToken getToken(BankCredentials credentials) throws BankException {
        try {
            RestTemplate rest = restTemplate(credentials);
            HttpHeaders headers = urlEncoded();

            String clientId = credentials.getParamsString(CLIENT_ID);
            String clientSecret = credentials.getParamsString(CLIENT_SECRET);
            String grantType = credentials.getParamsString(GRANT_TYPE);

            // When the caller set no grant_type param, the client-credentials grant is sent.
            if (grantType == null) {
                grantType = GRANT_TYPE_CLIENT_CREDENTIALS;
            }

            MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
            map.add(CLIENT_ID, clientId);
            map.add(CLIENT_SECRET, clientSecret);
            map.add(GRANT_TYPE, grantType);

            HttpEntity<MultiValueMap<String, String>> entity = new HttpEntity<MultiValueMap<String, String>>(map, headers);
            ResponseEntity<String> res = rest.exchange(getUrl(), HttpMethod.POST, entity, String.class);
            BankToken token = convertTextBankToken(res.getBody());
            token.setBankCredentials(credentials);
            return token;
        } catch (RestClientException ex) {
            Logger.getLogger(SantanderAuthImpl.class.getName()).log(Level.SEVERE, null, ex);
            // A certificate-path failure, whose JDK message contains "PKIX path building", gets
            // its own error code; every other RestClientException is wrapped as is.
            if (ex.getMessage() != null && ex.getMessage().contains("PKIX path building")) {
                throw new BankException("E.BANK.000008", ex);
            }
            throw new BankException(ex);
        }
    }

    protected BankToken convertTextBankToken(String json) throws BankException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            BankToken bankToken = new BankToken();

            JsonNode jsonNode = mapper.readTree(json);
            // findValue searches the whole JSON tree for the first field of that name. If one is
            // absent it returns null, the following getter throws NullPointerException, and that
            // is rethrown as BankException without logging.
            String token = jsonNode.findValue("access_token").getTextValue();
            Integer expires = jsonNode.findValue("expires_in").getIntValue();
            String tokenType = jsonNode.findValue("token_type").getTextValue();

            bankToken.setToken(token);
            bankToken.setTokenType(tokenType);
            if (expires != null) {
                // UtilDate.nextDateBySeconds turns the current time and the expires_in seconds
                // (e.g. 3600) into the Date stored as expiresIn, so the token keeps an instant
                // rather than a duration.
                bankToken.setExpiresIn(UtilDate.nextDateBySeconds(new Date(), expires));
            }

            return bankToken;
        } catch (IOException ex) {
            Logger.getLogger(SantanderAuthImpl.class.getName()).log(Level.SEVERE, null, ex);
            throw new BankException(ex);
        } catch (NullPointerException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
