// Stand-in for the app's backend, which does not exist here: a plain JDK HTTP server on 127.0.0.1 that serves
// every endpoint the app calls under /v1/<endpoint> and placeholder pictures under /img/<name>.png (and under
// /large/<name>.jpg, the paths of the demo banner's fixed picture URLs).
// Its state comes from /backend-data.json on the class path.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static final String API_PREFIX = "/v1/";
    private static final String IMAGE_PREFIX = "/img/";
    private static final String LARGE_IMAGE_PREFIX = "/large/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final Map<String, byte[]> images = new HashMap<>();

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.state = new BackendState(baseUrl());
    }

    /** Starts a fresh server (state loaded anew) on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        HttpServer httpServer;
        try {
            httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        final BackendServer backend = new BackendServer(httpServer, executor);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.handle(exchange);
            }
        });
        httpServer.setExecutor(executor);
        httpServer.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code issued for that phone, null if none. */
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
        // the server's dispatcher thread keeps the process running
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(API_PREFIX)) {
                api(exchange, path.substring(API_PREFIX.length()));
            } else if (path.startsWith(IMAGE_PREFIX)) {
                image(exchange, path.substring(IMAGE_PREFIX.length()));
            } else if (path.startsWith(LARGE_IMAGE_PREFIX)) {
                image(exchange, path.substring(LARGE_IMAGE_PREFIX.length()));
            } else {
                notFound(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String endpoint) throws IOException {
        String body = readBody(exchange);
        JsonObject json = null;
        if (body.trim().startsWith("{")) {
            try {
                JsonElement e = new Gson().fromJson(body, JsonElement.class);
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (JsonParseException ignored) {
                // not JSON: the endpoint sees no body
            }
        }
        JsonObject answer = state.handle(endpoint, params(exchange, body, json), json);
        if (answer == null) {
            notFound(exchange);
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange, String file) throws IOException {
        if (!file.matches("[A-Za-z0-9_-]{1,64}\\.(png|jpg)")) {
            notFound(exchange);
            return;
        }
        String name = file.substring(0, file.lastIndexOf('.'));
        byte[] png;
        synchronized (images) {
            png = images.get(name);
            if (png == null) {
                png = PlaceholderPng.forName(name);
                images.put(name, png);
            }
        }
        send(exchange, 200, "image/png", png);
    }

    private void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The query string's values, then the body's: the flat values of a JSON object body (of its "reqData" object
     * when it has one), or a form body.
     */
    private static Map<String, String> params(HttpExchange exchange, String body, JsonObject json) {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if (json != null) {
            // POST wraps the caller's values in an envelope under "reqData"
            JsonObject values = json.has("reqData") && json.get("reqData").isJsonObject() ? json.getAsJsonObject("reqData") : json;
            for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (!body.trim().startsWith("{")) {
            parseForm(body.trim(), params);
        }
        return params;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            // a malformed escape: keep the text as sent
            return s;
        }
    }
}
