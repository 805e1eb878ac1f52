// Stand-in for the app's backend (which can't be had here): a small HTTP server on 127.0.0.1 that does the backend's
// work on in-memory data seeded from seed.json. The app reaches it through the JVM's proxy setting (http.proxyHost),
// so requests keep the app's own host names; this server dispatches on the request path ("/api/<path>").
// Each area of the app registers its endpoints in its own class (Accounts, ...). Replies are computed from the
// request and the stored data: {"code":"200000","message":..,"data":..} on success, another code with a message else.
package lqm.myproject.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** The server's own copy of the request-signing key (the app's TagStatic.ECRET_KEY). */
    static final String SECRET_KEY = "YOUR_SECRET_KEY";
    static final String OK = "200000";

    public interface Endpoint {
        Object handle(Request req) throws Reply;
    }

    private static StubServer instance;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    /** Every request served, "path" then the envelope's data, for tests to read. */
    public final List<String> log = new ArrayList<>();
    public Store store;
    /** The last SMS code sent, as the phone that got it shows it. */
    public volatile String lastSms = "";
    private HttpServer http;

    /** Starts the server once per JVM (or returns the running one) with fresh data. */
    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer();
            instance.start();
        }
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Forgets all changes: the data is seeded again from seed.json. */
    public synchronized void reset() {
        store = Store.load();
        log.clear();
    }

    private void start() {
        reset();
        Accounts.register(this);
        Records.register(this);
        Help.register(this);
        Profile.register(this);
        Doors.register(this);
        MainArea.register(this);
        QrCodes.register(this);
        Houses.register(this);
        Messages.register(this);
        Visits.register(this);
        Articles.register(this);
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    void on(String path, Endpoint e) {
        endpoints.put(path, e);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        String reply;
        byte[] file = null;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String key = path.replaceFirst("^/api/", "").replace("%20", " ");
            Endpoint e = endpoints.get(key);
            if (e == null) e = endpoints.get(key.trim());
            // a path registered with a trailing "/" serves every path under it (e.g. the uploaded images)
            for (Map.Entry<String, Endpoint> p : endpoints.entrySet()) {
                if (e == null && p.getKey().endsWith("/") && key.startsWith(p.getKey())) e = p.getValue();
            }
            if (e == null) {
                status = 404;
                reply = "{\"code\":\"404\",\"message\":\"not found: " + path + "\"}";
            } else {
                Request req = new Request(path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, gson);
                synchronized (this) {
                    log.add(key + " " + (req.data == null ? "" : req.data));
                    if (req.envelope != null) req.checkSign();
                    Object data = e.handle(req);
                    reply = data instanceof RawReply ? ((RawReply) data).json : data instanceof FileReply ? "" : ok(data);
                    if (data instanceof FileReply) {
                        file = ((FileReply) data).bytes;
                        type = ((FileReply) data).type;
                    }
                }
            }
        } catch (Reply r) {
            reply = envelope(r.code, r.getMessage(), r.data);
        } catch (RuntimeException re) {
            re.printStackTrace();
            status = 500;
            reply = "{\"code\":\"500\",\"message\":\"" + re + "\"}";
        }
        byte[] out = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    String ok(Object data) {
        return envelope(OK, "成功", data);
    }

    String envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return gson.toJson(o);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A refusal: another code than success, with the message the app shows. */
    public static class Reply extends Exception {
        final String code;
        final Object data;

        public Reply(String code, String message) {
            this(code, message, null);
        }

        /** A refusal that still carries data (for replies whose refusal the app reads from the data). */
        public Reply(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A reply body sent as it is (for endpoints whose reply is not the usual envelope). */
    public static class RawReply {
        final String json;

        public RawReply(String json) {
            this.json = json;
        }
    }

    /** A file sent as it is, with its content type (for the images the app loads). */
    public static class FileReply {
        final String type;
        final byte[] bytes;

        public FileReply(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its JSON envelope ({id, caller, sign, data}), form fields, or multipart parts. */
    public static class Request {
        public final String path;
        public final JsonObject envelope;
        public final JsonObject data;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String path, String query, String contentType, byte[] body, Gson gson) {
            this.path = path;
            String ct = contentType == null ? "" : contentType;
            JsonObject env = null;
            if (ct.startsWith("multipart/")) {
                Multipart.parse(ct, body, fields, files);
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (body.length > 0) {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) env = e.getAsJsonObject();
            }
            if (query != null) parseForm(query, fields);
            envelope = env;
            data = env != null && env.has("data") && env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
            for (Map.Entry<String, String> f : fields.entrySet()) {
                if (!data.has(f.getKey())) data.addProperty(f.getKey(), f.getValue());
            }
        }

        void checkSign() throws Reply {
            String id = envelope.has("id") ? envelope.get("id").getAsString() : "";
            String caller = envelope.has("caller") ? envelope.get("caller").getAsString() : "";
            String sign = envelope.has("sign") ? envelope.get("sign").getAsString() : "";
            if (!md5(caller + "id=" + id + SECRET_KEY).equalsIgnoreCase(sign)) throw new Reply("400001", "签名错误");
        }

        /** A field of the request's data as a string ("" when absent). */
        public String str(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String key, int dflt) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq);
                String v = eq < 0 ? "" : kv.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }
}
