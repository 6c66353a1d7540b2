/*
 * Builds Java keystores holding the TLS certificate chain that a bank host presents. Each public
 * method gets a KeyStore, either loaded from a file or created empty. storeCertificateChains then
 * opens a TLS connection to the host on port 443 and adds the captured chain as trusted
 * certificate entries, after which the store is serialized with the same password to a temp file
 * or a byte array. SavingTrustManager wraps the JVM default trust manager and records the chain it
 * has validated during the handshake.
 */
package com.fenrevio.basementorbanks.auth.keystore;

import com.fenrevio.basementorbanks.auth.BankAuth;
import com.fenrevio.basementorbanks.auth.impl.santander.SantanderAuthImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BankKeystoreUtil {

    private final int DEFAULT_SSL_PORT = 443;
    private static final String PROTOCOL = "TLSv1.2";

    /**
     * Reads the existing keystore with senha, adds the chain of the host in SantanderAuthImpl's
     * default URL, and writes the result to a new temp file; the input file itself is not
     * rewritten.
     */
    public File geraCadeiaCertificadosFile(File keystoreFile, String senha) throws Exception {

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream fin = new FileInputStream(keystoreFile)) {
            keyStore.load(fin, senha.toCharArray());
        }

        BankAuth santander = new SantanderAuthImpl();
        URI uri = new URI(santander.getUrl());
        String host = uri.getHost();
        // Chama a rotina que efetivamente guarda os certificados da cadeia do SSL no objeto keyStore
        storeCertificateChains(keyStore, host);

        File tempFile = File.createTempFile("keystore", ".jks");
        try (FileOutputStream fout = new FileOutputStream(tempFile)) {
            keyStore.store(fout, senha.toCharArray());
        }
        return tempFile;
    }

    /**
     * Writes the bytes from geraCadeiaCertificados to a new temp file; nothing here deletes it, so
     * the caller owns it.
     */
    public File geraCadeiaCertificadosFile(String bankUrl, String senha) throws Exception {
        File tempFile = File.createTempFile("keystore", ".jks");
        try (FileOutputStream fout = new FileOutputStream(tempFile)) {
            fout.write(geraCadeiaCertificados(bankUrl, senha));
            fout.flush();
        }
        return tempFile;
    }

    public byte[] geraCadeiaCertificados(String bankUrl, String senha) throws Exception {
        URI uri = new URI(bankUrl);
        String host = uri.getHost();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty keystore, so the result holds only the
        // fetched chain.
        keyStore.load(null, senha.toCharArray());
        // Chama a rotina que efetivamente guarda os certificados da cadeia do SSL no objeto keyStore
        storeCertificateChains(keyStore, host);

        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            keyStore.store(out, senha.toCharArray());
            return out.toByteArray();
        }
    }

    /**
     * Conecta ao host e grava no keyStore os certificados da cadeia apresentada pelo servidor.
     */
    private void storeCertificateChains(KeyStore keyStore, String host) throws
            NoSuchAlgorithmException,
            KeyStoreException,
            KeyManagementException,
            IOException,
            CertificateEncodingException
    {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());

        // A null KeyStore makes the factory use the JVM default trust store, so only chains the
        // JVM already trusts pass the handshake.
        tmf.init((KeyStore) null);
        // Assumes the first trust manager returned is an X509TrustManager; the cast fails
        // otherwise.
        X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        SavingTrustManager tm = new SavingTrustManager(defaultTrustManager);
        SSLContext context = SSLContext.getInstance(PROTOCOL);
        context.init(null, new TrustManager[]{tm}, null);
        System.setProperty("https.protocols", "TLSv1,TLSv1.1,TLSv1.2");
        try (SSLSocket sslSocket = (SSLSocket) context.getSocketFactory().createSocket(host, DEFAULT_SSL_PORT)) {
            sslSocket.setSoTimeout(10000);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            // HTTPS endpoint identification also checks that the server certificate matches host,
            // so a mismatched name aborts the handshake before any chain is saved.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            // The handshake runs only to trigger SavingTrustManager, and the 10-second read
            // timeout above bounds how long it waits. A rejected chain makes it throw, which
            // leaves the keystore untouched.
            sslSocket.startHandshake();
        }
        if (tm.chain != null) {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (int i = 0; i < tm.chain.length; i++) {
                X509Certificate cert = tm.chain[i];
                sha1.update(cert.getEncoded());
                md5.update(cert.getEncoded());
                // Aliases number the chain from 1 in server order; for example, host h with three
                // certificates gives h.1, h.2 and h.3. setCertificateEntry replaces any existing
                // entry under the same alias.
                String alias = String.format("%s.%s", host, i + 1);
                keyStore.setCertificateEntry(alias, cert);
            }
        }
    }

    /**
     * Guarda a cadeia de certificados recebida do servidor durante o handshake.
     */
    private static class SavingTrustManager implements X509TrustManager {

        private final X509TrustManager trustManager;
        private X509Certificate[] chain;

        SavingTrustManager(X509TrustManager trustManager) {
            this.trustManager = trustManager;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return this.trustManager.getAcceptedIssuers();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            this.trustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            this.trustManager.checkServerTrusted(chain, authType);
            // The chain is stored only after the delegate accepted it, so a failed check leaves
            // chain null.
            this.chain = chain;
        }
    }
}
