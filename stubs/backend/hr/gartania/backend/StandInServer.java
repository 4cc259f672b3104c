/*
 * Stand-in for the operator's API server, which can't be had: the app's backend at api_url4.
 * It keeps the operator's catalogue and its subscribers in memory (seeded from subscribers.json
 * and postal.json on the classpath) and computes every answer from that state and the request,
 * in the shapes the app's models and callers read. It "sends" the sign-in SMS by printing it.
 * Run: java hr.gartania.backend.StandInServer [port]   (default 8089, 127.0.0.1 only)
 * Tests: StandInServer server = StandInServer.start(0); ... server.stop();
 */
package hr.gartania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StandInServer {

    /** One request as the endpoints see it. */
    static final class Call {
        final StandInServer server;
        final String path;
        /** The part of the path after a "prefix/*" route, else "". */
        final String tail;
        final JsonObject body;
        /** The signed-in subscriber (null on the open endpoints). */
        State.Subscriber me;

        Call(StandInServer server, String path, String tail, JsonObject body) {
            this.server = server;
            this.path = path;
            this.tail = tail;
            this.body = body;
        }

        State state() {
            return server.state;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        double num(String key) {
            try {
                return Double.parseDouble(str(key).replace(',', '.'));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    /** An answer: status, content type, body bytes and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    interface Endpoint {
        Reply handle(Call call) throws IOException;
    }

    private static final class Route {
        final Endpoint endpoint;
        final boolean signedIn;
        final boolean get;

        Route(Endpoint endpoint, boolean signedIn, boolean get) {
            this.endpoint = endpoint;
            this.signedIn = signedIn;
            this.get = get;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService executor;
    boolean verbose;
    final State state;

    private StandInServer() throws IOException {
        state = State.load();
        open("auth/register", StandInServer::register);
        open("auth/refresh-token", StandInServer::refreshToken);
        open("msgkey/get", StandInServer::messageKeys);
        page("img/*", StandInServer::image);
        page("chat/page", StandInServer::chatPage);
        page("web", StandInServer::webPage);
        page("web/*", StandInServer::webPage);
        Packages.register(this);
        Profile.register(this);
        Payments.register(this);
        Sms.register(this);
    }

    // ---------------------------------------------------------------- start, stop, test access

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.verbose = true;
        System.out.println("Stand-in API server: " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value for the api_url4 preference. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The subscriber's mutable record, or null. */
    public synchronized State.Subscriber subscriber(String msisdn) {
        return state.subscribers.get(msisdn);
    }

    /** The last sign-in code "sent" to the number and not yet used, or null. */
    public synchronized String lastSmsCode(String msisdn) {
        return smsCodes.get(msisdn);
    }

    /** How many requests reached the path (e.g. "msgkey/get") so far. */
    public synchronized int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    /** Signs the subscriber in without the SMS step; returns a valid access_token. */
    public synchronized String issueToken(String msisdn) {
        String token = token();
        tokens.put(token, msisdn);
        return token;
    }

    // ---------------------------------------------------------------- routing

    /** An endpoint that needs a valid access_token (POST). */
    void post(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, true, false));
    }

    /** An endpoint without a session (POST). */
    void open(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, false, false));
    }

    /** A page or image a WebView or image loader fetches (GET or POST, no session). */
    void page(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, false, true));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        // A request target that starts with "//" parses as an authority: it is the path's first part.
        URI target = ex.getRequestURI();
        String path = ((target.getRawAuthority() == null ? "" : target.getRawAuthority() + "/") + target.getPath())
                .replaceAll("/+", "/").replaceAll("^/|/$", "");
        try {
            reply = dispatch(ex.getRequestMethod(), path, ex.getRequestBody().readAllBytes());
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = failure(500, "Greška poslužitelja");
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " /" + path + " -> " + reply.status);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean empty = reply.status == 304 || reply.body.length == 0;
        ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private synchronized Reply dispatch(String method, String path, byte[] raw) throws IOException {
        String tail = "";
        requests.merge(path, 1, Integer::sum);
        Route route = routes.get(path);
        // "prefix/*" routes, the longest prefix first
        for (int i = path.lastIndexOf('/'); route == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            route = routes.get(path.substring(0, i) + "/*");
            tail = path.substring(i + 1);
        }
        if (route == null) {
            return failure(404, "Nepoznata adresa");
        }
        boolean isGet = method.equals("GET");
        if (!method.equals("POST") && !(isGet && route.get)) {
            return failure(405, "Metoda nije podržana");
        }
        JsonObject body;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        try {
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return failure(400, "Tijelo zahtjeva nije JSON objekt");
        }
        Call call = new Call(this, path, tail, body);
        if (route.signedIn) {
            String msisdn = tokens.get(call.str("access_token"));
            call.me = msisdn == null ? null : state.subscribers.get(msisdn);
            if (call.me == null) {
                return failure(401, "Neispravan ili istekao token");
            }
        }
        return route.endpoint.handle(call);
    }

    // ---------------------------------------------------------------- replies and JSON helpers

    static Reply json(JsonObject o) {
        return json(200, o);
    }

    static Reply json(int status, JsonObject o) {
        return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A failure (non-2xx) with {"status":{"status_code":n,"message":...}}. */
    static Reply failure(int status, String message) {
        return json(status, obj("status", obj("status_code", status, "message", message)));
    }

    static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** {"status_code":code}, the status object of every answer. */
    static JsonObject status(int code) {
        return obj("status_code", code);
    }

    /** A JSON object from key/value pairs; values: String, Number, Boolean, JsonElement, List, Map. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], element(keyValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        return element(List.of(items)).getAsJsonArray();
    }

    static JsonElement element(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object item : (Iterable<?>) value) {
                a.add(element(item));
            }
            return a;
        } else if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                o.add(String.valueOf(e.getKey()), element(e.getValue()));
            }
            return o;
        }
        throw new IllegalArgumentException("no JSON for " + value.getClass());
    }

    /** "12,34" */
    static String decimal(double value) {
        return String.format(Locale.ROOT, "%.2f", value).replace('.', ',');
    }

    /** "12,34 €" */
    static String money(State state, double value) {
        return decimal(value) + " " + state.currency;
    }

    /** "15.01.2027." from an ISO date. */
    static String date(String iso) {
        LocalDate d = LocalDate.parse(iso);
        return String.format("%02d.%02d.%d.", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
    }

    /** "0971234567" from "385971234567". */
    static String national(String msisdn) {
        return msisdn.startsWith("385") ? "0" + msisdn.substring(3) : msisdn;
    }

    /** "385971234567" from "+385 97 123 4567", "00385...", "097..." (digits only), or "". */
    static String msisdn(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("00")) {
            digits = digits.substring(2);
        } else if (digits.startsWith("0")) {
            digits = "385" + digits.substring(1);
        }
        return digits.length() >= 8 && digits.length() <= 15 ? digits : "";
    }

    String url(String path) {
        return baseUrl() + path;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- sign-in and texts

    /** A subscriber's number gets a 6-digit code by "SMS"; any other number is refused. */
    private static Reply register(Call c) {
        String msisdn = c.str("msisdn");
        if (!msisdn.matches("385[0-9]{8,9}")) {
            return json(400, obj("status", obj("status_code", 400, "message", "Neispravan broj"),
                    "show_network_cta", 0));
        }
        if (!c.state().subscribers.containsKey(msisdn)) {
            return json(404, obj("status", obj("status_code", 404, "message", "Broj nije u mreži"),
                    "show_network_cta", 1, "network_cta_url", c.server.url("web/prijenos-broja")));
        }
        String code = String.format("%06d", c.server.random.nextInt(1_000_000));
        c.server.smsCodes.put(msisdn, code);
        System.out.println("SMS to " + msisdn + ": " + code);
        return json(obj("status", status(0)));
    }

    /** The right code for the number signs it in (the code is used up). */
    private static Reply refreshToken(Call c) {
        String msisdn = c.str("msisdn");
        String code = c.server.smsCodes.get(msisdn);
        if (code == null || !code.equals(c.str("code"))) {
            return failure(400, "Pogrešan kod");
        }
        c.server.smsCodes.remove(msisdn);
        State.Subscriber s = c.state().subscribers.get(msisdn);
        String access = c.server.issueToken(msisdn);
        return json(obj("status", status(0),
                "auth", obj("access_token", access, "refresh_token", c.server.token()),
                "data", obj("postpaid_flag", s.postpaid ? 1 : 0, "nickname", s.nickname)));
    }

    /** The server's texts and settings, keys prefixed with "api_" (links made absolute). */
    private static Reply messageKeys(Call c) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : c.state().labels.entrySet()) {
            String value = e.getKey().endsWith("Url") ? c.server.url(e.getValue()) : e.getValue();
            data.addProperty("api_" + e.getKey(), value);
        }
        data.addProperty("api_android_brandambassy_chat_script", CHAT_SCRIPT);
        return json(obj("status", status(0), "data", data, "msg_key_ttl", 3600));
    }

    // ---------------------------------------------------------------- images and pages

    /** img/<name>.png: a PNG of one colour in the size the images table gives. */
    private static Reply image(Call c) throws IOException {
        return png(c.state(), c.tail);
    }

    static Reply png(State state, String file) throws IOException {
        State.ImageSpec spec = state.images.get(file.replaceAll("\\.png$", ""));
        if (spec == null || !file.endsWith(".png")) {
            return failure(404, "Nema slike");
        }
        BufferedImage img = new BufferedImage(spec.width, spec.height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[spec.width * spec.height];
        Arrays.fill(pixels, Integer.parseInt(spec.color.substring(1), 16));
        img.setRGB(0, 0, spec.width, spec.height, pixels, 0, spec.width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** Defines the chat widget's brandembassy() the app's ChatJsBridge calls after injecting it. */
    static final String CHAT_SCRIPT = "window.brandembassy=function(cmd,key,value){"
            + "var p=document.createElement('p');"
            + "p.textContent=cmd+': '+key+(value===undefined?'':' = '+value);"
            + "document.getElementById('log').appendChild(p);"
            + "document.getElementById('state').textContent='Povezano';};";

    /** chat/page: the chat page; its script hands over to the app's bridge when there is one. */
    private static Reply chatPage(Call c) {
        return html("<!DOCTYPE html>\n<html lang=\"hr\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Chat</title></head>\n"
                + "<body><h1>Chat</h1><p id=\"state\">Povezivanje…</p><div id=\"log\"></div>\n"
                + "<script>\nif (window.Android && window.Android.initChat) {\n  window.Android.initChat();\n"
                + "} else {\n  document.getElementById('state').textContent = 'Chat je dostupan u aplikaciji.';\n}\n"
                + "</script></body></html>\n");
    }

    /** web, web/<page>: the operator's web site, one small page per path. */
    private static Reply webPage(Call c) {
        String title = c.tail.isEmpty() ? "Naslovnica" : c.tail.replace('-', ' ');
        return html("<!DOCTYPE html>\n<html lang=\"hr\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head>\n<body><h1>" + title + "</h1><p>Zamjenska web stranica operatera.</p></body></html>\n");
    }
}
