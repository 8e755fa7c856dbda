/*
 * Stand-in for the app's servers: a local HTTP API on 127.0.0.1 (JDK com.sun.net.httpserver) answering the
 * endpoints the app calls, from plain JSON files in stubs/localapi/data/ and from what it was sent.
 *
 * Use (tests, start command):
 *   LocalApi api = LocalApi.start();  // free loopback port; sets the system property app.api.base to
 *                                     // http://127.0.0.1:PORT, so the OkGo stand-in sends every request here
 *                                     // (path and query kept; Host header = the host the URL named); also
 *                                     // empties the OkGo cache, so one test's replies don't answer the next
 *   ... drive the app; let calls finish and idle the main looper ...
 *   api.requests()                    // every request received, in order (see Req); unknown paths answer 404
 *   api.fail("/upload/data", 500);    // that path answers 500 from now on; fail(path, 0) makes it answer again
 *   api.area(LogRoutes.class)         // an area's own state (e.g. the logs it received)
 *   api.stop();                       // closes the port (app.api.base keeps pointing at it)
 *
 * Adding endpoints:
 *   - One class per area (ConfigRoutes, LogRoutes, ...) implementing LocalApi.Area, whose register(api) calls
 *     api.route(method, path, handler) per endpoint. path is the URL path: exact, or a prefix ending in "*"
 *     ("/question/*"); the exact match wins, then the longest prefix.
 *   - Add `new YourRoutes()` to start() below: the one place areas are registered.
 *   - A handler gets a Req and returns a Reply:
 *       req.method, req.path, req.host (the host the app's URL named), req.query (URL query),
 *       req.params (query + form body + top-level fields of a JSON object body, all as text; blank keys kept),
 *       req.header(name) (any case), req.body (raw text), req.json() (body as a Gson JsonElement, or null).
 *       Reply.json(x) (x: JSON text, a Gson JsonElement, or any object Gson can write), Reply.text(s),
 *       then .status(code) for another status than 200. A handler that throws answers 500.
 *   - Data: LocalApi.data("name.json") reads stubs/localapi/data/name.json (relative to the working directory,
 *     the project root); LocalApi.json("name.json") parses it. A file holds the reply (or the records a reply
 *     is built from) as the server would send it.
 */
package localapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class LocalApi {

    /** The routes of one area of the app's servers. */
    public interface Area {
        void register(LocalApi api);
    }

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** One request as received. */
    public static final class Req {
        public final String method, path, host, body;
        public final Map<String, String> query, params, headers;

        Req(String method, String path, String rawQuery, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.host = headers.get("host");
            this.body = body;
            this.query = form(rawQuery);
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) all.putAll(form(body));
            JsonElement json = json();
            if (json != null && json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> all.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
            this.params = Collections.unmodifiableMap(all);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public JsonElement json() {
            String trimmed = body.trim();
            if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) return null;
            try {
                return JsonParser.parseString(trimmed);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType, body;

        private Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object body) {
            String text = body instanceof String ? (String) body
                    : body instanceof JsonElement ? body.toString() : new Gson().toJson(body);
            return new Reply(200, "application/json; charset=utf-8", text);
        }

        public static Reply text(String body) {
            return new Reply(200, "text/plain; charset=utf-8", body);
        }

        public Reply status(int status) {
            return new Reply(status, contentType, body);
        }
    }

    private static final String DATA_DIR = "stubs/localapi/data";

    private final Map<String, Map<String, Handler>> routes = new ConcurrentHashMap<>();
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private final List<Req> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    public static LocalApi start() {
        LocalApi api = new LocalApi();
        api.add(new ConfigRoutes());
        api.add(new LogRoutes());
        api.add(new AuthRoutes());
        api.add(new ProductRoutes());
        api.add(new OrderRoutes());
        api.add(new QuestionRoutes());
        api.add(new ArticleRoutes());
        api.add(new TeacherRoutes());
        api.add(new AdRoutes());
        api.add(new FreeTestRoutes());
        api.add(new LoginRoutes());
        api.add(new PayRoutes());
        api.add(new AskRoutes());
        api.add(new OperatingRoutes());
        api.listen();
        return api;
    }

    private void add(Area area) {
        areas.put(area.getClass(), area);
        area.register(this);
    }

    public <A extends Area> A area(Class<A> type) {
        return type.cast(areas.get(type));
    }

    public LocalApi route(String method, String path, Handler handler) {
        routes.computeIfAbsent(method.toUpperCase(Locale.ROOT), m -> new ConcurrentHashMap<>()).put(path, handler);
        return this;
    }

    /** From now on, requests to path answer this status (0: answer normally again). */
    public void fail(String path, int status) {
        if (status == 0) failing.remove(path);
        else failing.put(path, status);
    }

    public List<Req> requests() {
        return requests;
    }

    /** The requests received for this path, in order. */
    public List<Req> requests(String path) {
        List<Req> found = new ArrayList<>();
        for (Req req : requests) if (req.path.equals(path)) found.add(req);
        return found;
    }

    /** http://127.0.0.1:PORT */
    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        // app.api.base stays: later requests fail on this closed loopback port, never reach the named hosts.
    }

    public static String data(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get(DATA_DIR, file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + DATA_DIR + "/" + file, e);
        }
    }

    public static JsonElement json(String file) {
        return JsonParser.parseString(data(file));
    }

    /**
     * For the stand-ins that play a party outside the app (the Play Store, the payment apps): posts form to path on
     * the servers at app.api.base through OkGo's HTTP client; done gets whether they took it (false when
     * app.api.base is not set or the call fails).
     */
    public static void post(String path, FormBody form, Consumer<Boolean> done) {
        String base = System.getProperty("app.api.base");
        if (base == null || base.isEmpty()) {
            done.accept(false);
            return;
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(base + path).post(form).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done.accept(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                done.accept(response.isSuccessful());
            }
        });
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "LocalApi");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        CacheManager.INSTANCE.clear();
        System.setProperty("app.api.base", base);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), String.join(",", values)));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), headers, body);
            requests.add(req);
            Integer status = failing.get(req.path);
            Handler handler = find(req.method, req.path);
            if (status != null) reply = Reply.json("{\"status\":" + status + "}").status(status);
            else if (handler == null) reply = Reply.json("{\"status\":404}").status(404);
            else reply = handler.handle(req);
        } catch (Exception e) {
            reply = Reply.text(String.valueOf(e)).status(500);
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Handler find(String method, String path) {
        Map<String, Handler> byPath = routes.getOrDefault(method.toUpperCase(Locale.ROOT), Collections.emptyMap());
        Handler exact = byPath.get(path);
        if (exact != null) return exact;
        String best = null;
        for (String route : byPath.keySet()) {
            if (route.endsWith("*") && path.startsWith(route.substring(0, route.length() - 1)) && (best == null || route.length() > best.length())) best = route;
        }
        return best == null ? null : byPath.get(best);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
