/*
 * Holds the form field names and grant type values for token requests; the grant types are the
 * standard OAuth 2.0 names.
 */
package com.fenrevio.basementorbanks.constants;

public interface SantanderAuthType {

    String CLIENT_ID = "client_id";
    String CLIENT_SECRET = "client_secret";
    String GRANT_TYPE = "grant_type";

    /**
     * Only one grant type is sent per request, so exactly one of these values goes in the
     * GRANT_TYPE field.
     */
    String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";
    String GRANT_TYPE_CLIENT_PASSWORD = "password";
    String GRANT_TYPE_CLIENT_AUTH_CODE = "authorization_code";

}
