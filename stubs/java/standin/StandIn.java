/*
 * Stand-in for the app's servers (payments, recharge API, plan fetch and the AEPS service), which
 * can't be had here. A JDK HttpServer on 127.0.0.1 that answers the app's real requests from the
 * data files in stubs/data, keeping every change in memory while it runs.
 *
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=standin.StandIn   (port 8080)
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandIn {

    /** One request: its form or query fields, and the JSON it carries (the Request field or the body). */
    public interface Method {
        Object answer(Map<String, String> fields, JsonObject request, StandIn server) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    private final Path dataDir;
    private HttpServer http;

    public StandIn(Path dataDir) {
        this.dataDir = dataDir;
        CoreMethods.register(this);
        RechargeMethods.register(this);
        WalletMethods.register(this);
        DmtMethods.register(this);
        AepsMethods.register(this);
        AepsTransactionMethods.register(this);
    }

    /** Starts on 127.0.0.1 at port (0: any free one) with the data in stubs/data. */
    public static StandIn start(int port) throws IOException {
        StandIn server = new StandIn(Paths.get(System.getProperty("standin.data", "stubs/data")));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandIn server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Answers requests named key: a MethodName (in a Request JSON field, a MethodName form field
     * or the JSON body), or else the path, such as "/aeps/LatLong".
     */
    public void on(String key, Method method) {
        methods.put(key, method);
    }

    /** The data file stubs/data/NAME.json, read once; changes stay in memory. */
    public synchronized JsonObject data(String name) {
        JsonObject file = data.get(name);
        if (file == null) {
            try (Reader reader = Files.newBufferedReader(dataDir.resolve(name + ".json"))) {
                file = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in data " + name, e);
            }
            data.put(name, file);
        }
        return file;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        JsonObject request = null;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            request = JsonParser.parseString(body).getAsJsonObject();
        } else {
            parseForm(body, fields);
            if (fields.containsKey("Request")) {
                request = JsonParser.parseString(fields.get("Request")).getAsJsonObject();
            }
        }
        String name = request != null && request.has("MethodName") ? request.get("MethodName").getAsString()
                : fields.getOrDefault("MethodName", path);
        Method method = methods.get(name.trim());
        if (method == null) {
            method = methods.get(path);
        }
        int status = 200;
        String answer;
        byte[] bytes = null;
        if (method == null) {
            status = 404;
            answer = "no such method: " + name;
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = method.answer(fields, request, this);
                }
                if (result instanceof Token) {
                    exchange.getResponseHeaders().add("Token", ((Token) result).token);
                    result = ((Token) result).answer;
                }
                if (result instanceof byte[]) {
                    bytes = (byte[]) result;
                }
                answer = result instanceof String ? (String) result : GSON.toJson(result);
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e);
            }
        }
        if (bytes == null) {
            bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        } else {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** An answer sent with a Token header (the login's access token). */
    public static final class Token {
        final Object answer;
        final String token;

        public Token(Object answer, String token) {
            this.answer = answer;
            this.token = token;
        }
    }

    // ---- helpers every method uses ----

    /** The app's success list: [{"Status":"0", ...row}] for each row given. */
    public static JsonElement ok(JsonObject... rows) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            copy.addProperty("Status", "0");
            list.add(copy);
        }
        return list;
    }

    /** The app's error list: [{"Status":"1","Error Description":message}]. */
    public static JsonElement error(String message) {
        JsonObject row = new JsonObject();
        row.addProperty("Status", "1");
        row.addProperty("Error Description", message);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(row);
        return list;
    }

    /** A string field of a JSON object, or "" when it is absent. */
    public static String str(JsonObject object, String field) {
        return object != null && object.has(field) && !object.get(field).isJsonNull()
                ? object.get(field).getAsString().trim() : "";
    }
}
