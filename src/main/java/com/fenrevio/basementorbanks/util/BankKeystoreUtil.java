/*
 * Builds or updates a Java key store holding the certificate chains that the bank hosts present
 * over TLS. Each public entry point gets the host list for an environment through getHosts and
 * passes a key store to storeCertificateChains. That method opens a TLS socket to each host on
 * port 443 and records the validated chain through a wrapping trust manager. The store is then
 * written back into the given file or into a new temp file. listCertificates reads a store back
 * and renders each alias with its certificate's expiry and subject.
 */
package com.fenrevio.basementorbanks.util;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.url.BankURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BankKeystoreUtil {

    /**
     * Every host is contacted on this port, the HTTPS default.
     */
    private final int DEFAULT_SSL_PORT = 443;
    /**
     * Protocol name passed to SSLContext.getInstance; that context creates every socket used in
     * storeCertificateChains.
     */
    private static final String PROTOCOL = "TLSv1.2";

    /**
     * Delegates to the (env, file, password) overload with EnvironmentType.PRODUCAO, so the
     * production host chains are merged into the given file.
     */
    public File geraCadeiaCertificadosFile(File arquivoJKS, String senha) throws Exception {
        return this.geraCadeiaCertificadosFile(EnvironmentType.PRODUCAO, arquivoJKS, senha);
    }

    /**
     * The file must already be a store of the default type that opens with this password, or load
     * throws before any network call; the result is written back to the same file with the same
     * password, and an existing certificate entry with a generated alias is overwritten.
     */
    public File geraCadeiaCertificadosFile(EnvironmentType env, File arquivoJKS, String senha) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream fis = new FileInputStream(arquivoJKS)) {
            keyStore.load(fis, senha.toCharArray());
        }
        // The file is only rewritten after every host succeeds, so an exception from any handshake
        // leaves it as it was.
        storeCertificateChains(keyStore, getHosts(env));
        try (FileOutputStream fout = new FileOutputStream(arquivoJKS)) {
            keyStore.store(fout, senha.toCharArray());
        }
        return arquivoJKS;
    }

    /**
     * Writes the bytes of a freshly built store to a new temp file named keystore*.jks; nothing
     * here deletes that file.
     */
    public File geraCadeiaCertificadosFile(EnvironmentType env, String senha) throws Exception {
        File tempFile = File.createTempFile("keystore", ".jks");
        try (FileOutputStream fout = new FileOutputStream(tempFile)) {
            fout.write(geraCadeiaCertificados(getHosts(env), senha));
            fout.flush();
        }
        return tempFile;
    }

    public String getHostFromUrl(String url) throws URISyntaxException {
        return new URI(url).getHost();
    }

    /**
     * Loading with a null stream creates an empty store; the password then only protects the
     * serialized bytes that are returned.
     */
    private byte[] geraCadeiaCertificados(List<String> hosts, String senha) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, senha.toCharArray());
        storeCertificateChains(keyStore, hosts);
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            keyStore.store(out, senha.toCharArray());
            return out.toByteArray();
        }
    }

    /**
     * Renders one block per alias: for X.509 entries the alias, the expiry in dd/MM/yyyy and the
     * subject DN, otherwise the certificate's toString. A null file yields an empty builder, and a
     * wrong password makes load throw.
     */
    public StringBuilder listCertificates(File arquivoJKS, String pass) throws Exception {
        StringBuilder builder = new StringBuilder();
        if (arquivoJKS == null) {
            return builder;
        }
        try (InputStream is = new FileInputStream(arquivoJKS)) {
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            keystore.load(is, pass.toCharArray());
            Enumeration<String> enumeration = keystore.aliases();
            while (enumeration.hasMoreElements()) {
                String alias = enumeration.nextElement();
                builder.append(alias).append(": ");
                Certificate certificate = keystore.getCertificate(alias);
                if (certificate instanceof X509Certificate cert) {
                    builder.append(" Validade: ").append(UtilDate.dateToStr(cert.getNotAfter())).append("\n");
                    builder.append(" Det: ").append(cert.getSubjectX500Principal().getName());
                } else {
                    builder.append(certificate.toString());
                }
                builder.append("\n");
            }
        }
        return builder;
    }

    // Connects to each host and stores the certificate chain it presents in the key store
    private void storeCertificateChains(KeyStore keyStore, List<String> hosts) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException, CertificateEncodingException {
        // Initialising with a null key store makes the factory use the JDK's default trust
        // anchors, so only chains valid under those defaults get captured.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);

        // The first manager is cast to X509TrustManager and wrapped, so normal validation still
        // runs while the wrapper keeps the chain it accepted.
        X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        SavingTrustManager savingTrustManager = new SavingTrustManager(defaultTrustManager);

        SSLContext sslContext = SSLContext.getInstance(PROTOCOL);
        sslContext.init(null, new TrustManager[]{savingTrustManager}, null);

        // Sets a JVM-wide property, so it also affects HTTPS connections opened elsewhere in the
        // process.
        System.setProperty("https.protocols", "TLSv1,TLSv1.1,TLSv1.2");

        for (String host : hosts) {
            // Closing the socket right after the handshake is enough: the chain is saved during
            // checkServerTrusted, and no application data is exchanged.
            try (SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, DEFAULT_SSL_PORT)) {
                // A 10-second read timeout makes startHandshake throw on a silent host instead of
                // blocking.
                sslSocket.setSoTimeout(10_000);
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                // HTTPS endpoint identification makes the handshake also check that the
                // certificate matches the host name.
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                sslSocket.setSSLParameters(sslParameters);
                // Any failure here, such as an untrusted chain, a name mismatch or a timeout,
                // propagates and skips the remaining hosts.
                sslSocket.startHandshake();
            }

            // Add every certificate of the captured chain to the key store
            if (savingTrustManager.chain != null) {
                MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                for (int i = 0; i < savingTrustManager.chain.length; i++) {
                    X509Certificate certificate = savingTrustManager.chain[i];
                    sha1.update(certificate.getEncoded());
                    md5.update(certificate.getEncoded());

                    // Aliases are numbered from 1 in chain order, e.g. a three-certificate chain
                    // from host h gives h.1 for the server's own certificate, then h.2 and h.3.
                    String alias = String.format("%s.%s", host, (i + 1));
                    keyStore.setCertificateEntry(alias, certificate);
                }
            }
        }
    }

    /**
     * Chooses the homologation URL set when env is HOMOLOGACAO and the production set for any
     * other value; a null env throws NullPointerException on equals.
     */
    private List<String> getHosts(EnvironmentType env) {
        final List<String> hosts = new LinkedList<>();
        BankURLInterface santander;
        if (env.equals(EnvironmentType.HOMOLOGACAO)) {
            santander = new SantanderHomoURL();
        } else {
            santander = new SantanderProdURL();
        }
        hosts.addAll(santander.getHosts());
        return hosts;
    }

    /**
     * Forwards every check to the wrapped manager and keeps, in chain, the last server chain that
     * passed validation, for storeCertificateChains to read.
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
            // The chain is saved only after the delegate accepts it, so a rejected chain leaves
            // the previous value in place.
            this.trustManager.checkServerTrusted(chain, authType);
            this.chain = chain;
        }
    }

}
