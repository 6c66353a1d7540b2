/*
 * Subclasses supply the bank's HTTP calls for GET, POST, PUT, PATCH and DELETE plus a token
 * request, each taking the token and a complete URL and returning a ResponseResult. The base turns
 * credentials into a TLS-configured OkHttp client, deciding in turn the client key managers, the
 * trust manager and whether host names are checked.
 */
package com.fenrevio.basementorbanks.services;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.model.ResponseResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Base of the bank connections: the calls each bank implements, and the HTTP client built from
 * the credentials.
 */
public abstract class BankBaseConnection {

    public abstract ResponseResult exchangeGetData(BankToken token, String url) throws BankException;

    public abstract ResponseResult exchangePostData(BankToken token, String url, String entity) throws BankException;

    public abstract ResponseResult exchangePutData(BankToken token, String url, String entity) throws BankException;

    public abstract ResponseResult exchangePatchData(BankToken token, String url, String entity) throws BankException;

    public abstract ResponseResult exchangeDeleteData(BankToken token, String url) throws BankException;

    /**
     * Overload of DELETE that also sends an entity body.
     */
    public abstract ResponseResult exchangeDeleteData(BankToken token, String url, String entity) throws BankException;

    /**
     * Takes the auth URL apart from the credentials; the ProcessResult pairs the credentials given
     * with the token obtained, in the same params-then-result order as other ProcessResult uses.
     */
    public abstract ProcessResult<BankCredentials, BankToken> getToken(BankCredentials credentials, String urlAuth) throws BankException;

    protected abstract void checkAuth(BankToken auth);

    /**
     * Client key pair from certificate (PKCS12) when present; trust from trustStore when present,
     * else the JVM's default; ignoreTrustCerticates accepts any certificate and host name.
     */
    protected OkHttpClient httpClient(BankCredentials credentials) throws BankException {
        try {
            // Stays null without a certificate; SSLContext.init then falls back to the provider's
            // default key managers.
            KeyManager[] keyManagers = null;
            if (credentials.getCertificate() != null) {
                // The one password both opens the PKCS12 store and recovers its private key in
                // kmf.init, so the file must use the same password for both.
                char[] pass = password(credentials.getCertificatePass());
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(new ByteArrayInputStream(credentials.getCertificate()), pass);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, pass);
                keyManagers = kmf.getKeyManagers();
            }

            X509TrustManager trustManager;
            // With the ignore flag set, any given trust store is not loaded at all.
            if (credentials.isIgnoreTrustCerticates()) {
                trustManager = new AcceptAllTrustManager();
            } else {
                KeyStore trustStore = null;
                if (credentials.getTrustStore() != null) {
                    trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    trustStore.load(new ByteArrayInputStream(credentials.getTrustStore()), password(credentials.getTrustStorePass()));
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null trustStore here makes the factory use the JVM's default trusted
                // certificates.
                tmf.init(trustStore);
                // The X509 manager is kept because OkHttp's sslSocketFactory takes the socket
                // factory together with the trust manager it was built with.
                trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            // Host name checking is turned off only together with the accept-all trust manager;
            // otherwise OkHttp's default verifier stays.
            if (credentials.isIgnoreTrustCerticates()) {
                builder.hostnameVerifier((hostname, session) -> true);
            }
            return builder.build();
        } catch (IOException ex) {
            throw new BankException(ex);
        } catch (CertificateException ex) {
            throw new BankException(ex);
        } catch (KeyManagementException ex) {
            throw new BankException(ex);
        } catch (NoSuchAlgorithmException ex) {
            throw new BankException(ex);
        } catch (KeyStoreException ex) {
            throw new BankException(ex);
        } catch (UnrecoverableKeyException ex) {
            throw new BankException(ex);
        }
    }

    /**
     * A null password becomes an empty char array, so the key store calls never receive null.
     */
    private char[] password(String pass) {
        return (pass != null) ? pass.toCharArray() : new char[0];
    }

    /**
     * Both checks return without throwing, so every certificate chain passes; it advertises no
     * accepted issuers.
     */
    private static class AcceptAllTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
