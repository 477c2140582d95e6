/*
 * Starts one shared server: plain HTTP on each port in HTTP_PORTS, HTTPS on HTTPS_PORT and the TLS
 * websocket, all bound to IP, with every HTTP request sent to handle. handle merges query, form,
 * JSON or multipart fields into one ordered map, where body fields overwrite query fields of the
 * same name, and answers with the JSON from store().answer for the path. A last path segment
 * containing a dot with no stored entry gets an empty page for .html or .htm and an empty 404
 * otherwise. start and stop hold the class lock, so start returns the running instance until stop
 * clears it, while the store is kept.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Plain stand-in for the app's back end. Listens on 127.0.0.1 where the code's URLs point (with the hosts file
 * stubs/server/hosts given as -Djdk.net.hosts.file): http on 80, 82 and 8088, https on 443 (certificate for every
 * host in stubs/server/stub-keystore.jks, trusted through stubs/server/stub-truststore.jks), the push websocket
 * (wss, same certificate) on 83. Every path goes to one handler that answers from {@link Store}.
 * Tests: {@code StubServer.start()}, then {@code StubServer.store().put(path, json)}, {@code store().reset()},
 * {@code store().lastRequest(path)}, {@code StubServer.start().push(text)}.
 * Alone: {@code java -cp target/test-classes:<gson jar> stubserver.StubServer} from the project directory.
 */
public class StubServer {
    static final int[] HTTP_PORTS = {80, 82, 8088};
    static final int HTTPS_PORT = 443;
    static final int WEBSOCKET_PORT = 83;

    /** The loopback address to listen on; the hosts file given to the JVM points the code's hosts at the same one. */
    static final String IP = System.getProperty("stubserver.ip", "127.0.0.1");

    private static StubServer running;
    private static Store store;

    private final List<HttpServer> servers = new ArrayList<>();
    private final WebSocketEndpoint webSocket;

    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("StubServer could not start: " + e, e);
            }
        }
        return running;
    }

    /** The store the running (or next) stand-in answers from. */
    public static synchronized Store store() {
        if (store == null) store = new Store(new File(baseDir(), "data"));
        return store;
    }

    private StubServer() throws Exception {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        try {
            for (int port : HTTP_PORTS) servers.add(HttpServer.create(new InetSocketAddress(IP, port), 0));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(IP, HTTPS_PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            servers.add(https);
            webSocket = new WebSocketEndpoint(WEBSOCKET_PORT);
        } catch (Exception e) {
            for (HttpServer s : servers) s.stop(0);
            throw e;
        }
        for (HttpServer s : servers) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            for (HttpServer s : servers) s.stop(0);
            webSocket.close();
            if (running == this) running = null;
        }
    }

    /** Sends a text message to every client connected to the push websocket. */
    public void push(String text) {
        webSocket.push(text);
    }

    public int webSocketClients() {
        return webSocket.clients();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String target = ex.getRequestURI().toString(); // not getRawPath(): "//v1.User/x" would read as a host
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(q < 0 ? null : target.substring(q + 1), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (type.contains("multipart/")) {
                parseMultipart(body, type, params);
            } else if (type.contains("json")) {
                parseJson(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (last.contains(".") && store().get(path) == null) {
                boolean html = last.endsWith(".html") || last.endsWith(".htm");
                send(ex, html ? 200 : 404, html ? "text/html; charset=utf-8" : "text/plain", html ? "<html><body></body></html>" : "");
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", store().answer(path, params).toString());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Store.error(String.valueOf(e)).toString());
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseJson(String text, Map<String, String> params) {
        if (text.trim().isEmpty()) return;
        JsonElement json = new JsonParser().parse(text);
        if (!json.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    /** Plain fields by value; a file field gives its file name. A JSON-encoded string part is unwrapped. A repeated field
     * (attach[] of several files) gives its values in order, joined by commas. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        java.util.Set<String> seen = new java.util.HashSet<>();
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                value = file.group(1);
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (head.toLowerCase().contains("json") && value.startsWith("\"")) {
                    try { value = new JsonParser().parse(value).getAsString(); } catch (Exception ignored) { }
                }
            }
            params.put(name.group(1), seen.add(name.group(1)) ? value : params.get(name.group(1)) + "," + value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(baseDir(), "stub-keystore.jks"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** stubs/server: -Dstubserver.dir, else from the working directory, else from target/test-classes. */
    static File baseDir() {
        String set = System.getProperty("stubserver.dir");
        if (set != null) return new File(set);
        File here = new File("stubs/server");
        if (here.isDirectory()) return here;
        try {
            File classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes.getParentFile().getParentFile(), "stubs/server");
        } catch (Exception e) {
            return here;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("StubServer: http on " + IP + ":80,82,8088, https on 443, wss websocket on 83; data from "
                + new File(baseDir(), "data").getAbsolutePath());
        Thread.currentThread().join();
    }
}
