// Stand-in for the bank's API (a plain replacement of the bank's REST services, for tests and the example).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens with TLS on 127.0.0.1:443 for every bank host of stubs/hosts. Token endpoints check the
 * clients of stubs/data/clients.json; every other call needs a token it issued and that client's
 * id, and is then answered from an in-memory document store seeded from stubs/data/.
 */
public class BankStandIn {

    public static final Path HOME = Path.of("target", "standin");
    public static final Path STUBS = Path.of("stubs");
    public static final String PASS = "standin-pass";

    /**
     * The families of the bank's paths; the plain store handling answers the rest.
     */
    static final List<Service> SERVICES = List.of(new Banking(), new Billing(), new PixBilling(), new Payments(), new SlipsTaxesReceipts());
    static final Service PLAIN = new Service();

    private static BankStandIn running;

    /**
     * Everything the handlers write lives only in this map while the JVM runs. It is seeded afresh
     * at start, shared by every client, and lost on exit, unlike a bank, which keeps payments.
     */
    private final Store store = new Store();
    private final JSONArray clients;
    private final Map<String, Issued> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private record Issued(String clientId, long expiresAt) {
    }

    private BankStandIn() throws IOException {
        this.clients = new JSONArray(Files.readString(STUBS.resolve("data/clients.json")));
        seed();
    }

    /**
     * Starts the stand-in once per JVM and returns it.
     */
    public static synchronized BankStandIn start() throws Exception {
        if (running == null) {
            keys();
            BankStandIn standIn = new BankStandIn();
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            SSLContext ssl = sslContext();
            server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
                @Override
                public void configure(HttpsParameters params) {
                    SSLParameters p = ssl.getDefaultSSLParameters();
                    // A client certificate is only asked for, and the handshake succeeds without
                    // one. Nothing later checks it either, so calls without a certificate reach
                    // the handlers, where a server that requires mutual TLS would refuse them.
                    p.setWantClientAuth(true);
                    params.setSSLParameters(p);
                }
            });
            server.createContext("/", standIn::serve);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            running = standIn;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("bank stand-in listening on 127.0.0.1:443; trust store " + HOME.resolve("truststore.p12")
                + ", client key pair " + HOME.resolve("client.p12") + ", password " + PASS);
    }

    public static String clientId() throws IOException {
        return firstClient().getString("client_id");
    }

    public static String clientSecret() throws IOException {
        return firstClient().getString("client_secret");
    }

    /**
     * The store (PKCS12) that holds the stand-in's certificate.
     */
    public static byte[] trustStore() throws IOException {
        return Files.readAllBytes(HOME.resolve("truststore.p12"));
    }

    /**
     * The PKCS12 client key pair that the stand-in asks for.
     */
    public static byte[] clientKeyPair() throws IOException {
        return Files.readAllBytes(HOME.resolve("client.p12"));
    }

    private static JSONObject firstClient() throws IOException {
        return new JSONArray(Files.readString(STUBS.resolve("data/clients.json"))).getJSONObject(0);
    }

    //<editor-fold defaultstate="collapsed" desc=" Keys ">
    /**
     * Makes with keytool, once, the server key pair (its certificate names every host of
     * stubs/hosts), the client key pair and a trust store holding both certificates.
     */
    private static void keys() throws Exception {
        if (Files.exists(HOME.resolve("truststore.p12"))) {
            return;
        }
        Files.createDirectories(HOME);
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String line : Files.readAllLines(STUBS.resolve("hosts"))) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && !line.trim().startsWith("#")) {
                san.append(",dns:").append(parts[1]);
            }
        }
        for (String alias : List.of("server", "client")) {
            String store = HOME.resolve(alias + ".p12").toString();
            String cert = HOME.resolve(alias + ".cer").toString();
            keytool("-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=bank stand-in " + alias, "-ext", san.toString(),
                    "-keystore", store, "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
            keytool("-exportcert", "-alias", alias, "-keystore", store, "-storepass", PASS, "-file", cert);
            keytool("-importcert", "-noprompt", "-alias", alias, "-file", cert,
                    "-keystore", HOME.resolve("truststore.p12").toString(), "-storetype", "PKCS12", "-storepass", PASS);
        }
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore server = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(HOME.resolve("server.p12").toFile())) {
            server.load(in, PASS.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(HOME.resolve("truststore.p12").toFile())) {
            trust.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(server, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ssl;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Data ">
    /**
     * Each file of stubs/data/ but clients.json maps paths to a document, or to the array of
     * documents of a collection.
     */
    private void seed() throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(STUBS.resolve("data"), "*.json")) {
            for (Path file : files) {
                if (file.getFileName().toString().equals("clients.json")) {
                    continue;
                }
                JSONObject data = new JSONObject(Files.readString(file));
                for (String key : data.keySet()) {
                    String path = Call.normalize(key);
                    Object value = data.get(key);
                    if (value instanceof JSONArray list) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject doc = list.getJSONObject(i);
                            store.put(path + "/" + service(path).idOf(path, doc), doc);
                        }
                    } else {
                        store.put(path, (JSONObject) value);
                    }
                }
            }
        }
    }
    //</editor-fold>

    private static Service service(String path) {
        for (Service s : SERVICES) {
            if (s.owns(path)) {
                return s;
            }
        }
        return PLAIN;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = Call.normalize(exchange.getRequestURI().getPath());
            // Only client_id and client_secret from the form are compared. grant_type and scope
            // are ignored, whereas an OAuth 2 token endpoint rejects a request that lacks a
            // supported grant_type.
            if (path.endsWith("/oauth/v2/token") || path.endsWith("/oauth/token")) {
                reply = token(Call.form(text));
            } else {
                String clientId = service(path).open(path) ? "" : authorized(exchange);
                if (clientId == null) {
                    reply = Reply.error(401, "Invalid or missing bearer token or application key");
                } else {
                    Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                            exchange.getRequestURI().getRawQuery(), text, clientId, store);
                    reply = answer(call);
                }
            }
        } catch (RuntimeException ex) {
            // Any runtime failure, such as a malformed JSON body, is answered as 400 with the
            // exception's message; a bank would answer such failures in its own error format.
            reply = Reply.error(400, String.valueOf(ex.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply token(Map<String, String> form) {
        for (int i = 0; i < clients.length(); i++) {
            JSONObject client = clients.getJSONObject(i);
            if (client.getString("client_id").equals(form.get("client_id"))
                    && client.getString("client_secret").equals(form.get("client_secret"))) {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                int expires = client.optInt("expires_in", 900);
                tokens.put(token, new Issued(client.getString("client_id"), System.currentTimeMillis() + expires * 1000L));
                return Reply.json(200, new JSONObject().put("access_token", token).put("token_type", "Bearer").put("expires_in", expires));
            }
        }
        return Reply.json(401, new JSONObject().put("error", "invalid_client").put("error_description", "Unknown client_id or wrong client_secret"));
    }

    /**
     * The client id of a live token that the call carries with that client's X-Application-Key,
     * else null.
     */
    private String authorized(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String key = exchange.getRequestHeaders().getFirst("X-Application-Key");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        Issued issued = tokens.get(auth.substring("Bearer ".length()));
        if (issued == null || issued.expiresAt() < System.currentTimeMillis() || !issued.clientId().equals(key)) {
            return null;
        }
        return issued.clientId();
    }

    /**
     * The plain store: POST adds to a collection, PUT stores, PATCH merges, DELETE removes, GET
     * answers a document or lists a collection.
     */
    private Reply answer(Call call) {
        Service service = service(call.path);
        Reply own = service.handle(call);
        if (own != null) {
            return own;
        }
        JSONObject doc = store.get(call.path);
        switch (call.method) {
            case "POST": {
                JSONObject created = new JSONObject(call.body.toString());
                String path = call.path + "/" + service.idOf(call.path, created);
                service.assign(call, created);
                store.put(path, created);
                return Reply.json(201, created);
            }
            case "PUT": {
                JSONObject stored = new JSONObject(call.body.toString());
                service.assign(call, stored);
                store.put(call.path, stored);
                return Reply.json(200, stored);
            }
            case "PATCH": {
                if (doc == null) {
                    return Reply.error(404, "Not found: " + call.path);
                }
                Store.merge(doc, call.body);
                service.assign(call, doc);
                return Reply.json(200, doc);
            }
            case "DELETE": {
                return store.remove(call.path) == null ? Reply.error(404, "Not found: " + call.path) : Reply.empty(204);
            }
            case "GET": {
                if (doc != null) {
                    return Reply.json(200, doc);
                }
                List<JSONObject> docs = store.children(call.path);
                if (docs.isEmpty() && !service.collection(call.path)) {
                    return Reply.error(404, "Not found: " + call.path);
                }
                docs.removeIf(d -> !service.listed(call, d));
                return Reply.json(200, service.list(call, docs));
            }
            default:
                return Reply.error(405, "Method not allowed: " + call.method);
        }
    }
}
