// Stand-in for the app's server (not the real one): a small JDK HTTP server answering the
// app's /api/ calls from an in-memory store, for development and tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes POST (or GET) HOST/api/Controller/action to a {@link Handler} registered under the
 * lower-case key "controller/action"; the handler's return value becomes "data" of
 * {"code":200,"msg":"操作成功","data":...}. A handler throwing {@link ApiException} answers
 * {"code":400,"msg":...}; an unknown path answers HTTP 404 {"code":404,"msg":...}.
 * Pages under HOST/home/... come from {@link PageHandler}s registered with {@link #page}.
 * Each area class (AccountApi, SourceApi, ...) has a static register(StubServer) called in start.
 */
public final class StubServer {
    /** Answers one API call; the result (Map, List, String, {@link Reply} ...) becomes "data". */
    public interface Handler {
        Object handle(Call call);
    }

    /** Builds one HTML page under /home/; returning null answers 404. */
    public interface PageHandler {
        String render(Call call);
    }

    /** A success with its own message: return Reply.of(data, "登录成功") from a handler. */
    public record Reply(Object data, String msg) {
        public static Reply of(Object data, String msg) {
            return new Reply(data, msg);
        }
    }

    public static final int DEFAULT_PORT = 18080;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, PageHandler> pages = new ConcurrentHashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a freshly seeded store. */
    public static StubServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StubServer s = new StubServer(http, Seed.newStore());
        AccountApi.register(s);
        SourceApi.register(s);
        CatalogApi.register(s);
        UploadApi.register(s);
        TodayPlanApi.register(s);
        WorkApi.register(s);
        LeaveApi.register(s);
        OrderApi.register(s);
        MessageApi.register(s);
        MineApi.register(s);
        StaffApi.register(s);
        SchoolApi.register(s);
        LeadApi.register(s);
        AuditApi.register(s);
        RollCallApi.register(s);
        TaskApi.register(s);
        AchievementApi.register(s);
        SummaryApi.register(s);
        CoachApi.register(s);
        VideoApi.register(s);
        HomeApi.register(s);
        ClassApi.register(s);
        QuestionnaireApi.register(s);
        HabitApi.register(s);
        CommunicateApi.register(s);
        FeedbackApi.register(s);
        ClockApi.register(s);
        ArchiveApi.register(s);
        IntegralApi.register(s);
        DynamicTestApi.register(s);
        HomeworkApi.register(s);
        http.createContext("/", s::serve);
        http.setExecutor(s.pool);
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers an API handler for "Controller/action" (matched case-insensitively). */
    public void route(String controllerAction, Handler handler) {
        routes.put(key(controllerAction), handler);
    }

    /** Registers a page for "/home/<path>" (case-insensitive, ".html" optional), e.g. "student_files/index". */
    public void page(String path, PageHandler handler) {
        pages.put(key(path), handler);
    }

    /** Serves raw requests under a path prefix (e.g. "/uploads/"), outside the JSON envelope. */
    public void raw(String prefix, HttpHandler handler) {
        http.createContext(prefix, ex -> {
            try {
                handler.handle(ex);
            } finally {
                ex.close();
            }
        });
    }

    private static String key(String path) {
        String k = path.toLowerCase(Locale.ROOT).replaceAll("/+", "/");
        k = k.replaceAll("^/|/$", "");
        return k.endsWith(".html") ? k.substring(0, k.length() - 5) : k;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (lower.equals("/home") || lower.startsWith("/home/")) {
                home(ex, path.substring(5));
            } else {
                json(ex, 404, failure(404, "接口不存在: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                json(ex, 500, failure(500, "服务器内部错误: " + e));
            } catch (IOException ignored) {
                // client went away
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String rest) throws IOException {
        Handler h = routes.get(key(rest));
        if (h == null) {
            json(ex, 404, failure(404, "接口不存在: /api/" + rest));
            return;
        }
        byte[] raw = Call.readAll(ex.getRequestBody());
        Object result;
        try {
            result = h.handle(new Call(this, ex, raw));
        } catch (ApiException e) {
            json(ex, 200, failure(400, e.getMessage()));
            return;
        }
        String msg = "操作成功";
        if (result instanceof Reply r) {
            msg = r.msg();
            result = r.data();
        }
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", 200);
        env.put("msg", msg);
        env.put("data", result == null ? "" : result);
        json(ex, 200, env);
    }

    private void home(HttpExchange ex, String rest) throws IOException {
        String k = key(rest);
        String html;
        int status = 200;
        byte[] raw = Call.readAll(ex.getRequestBody());
        PageHandler p = pages.get(k);
        if (p != null) {
            html = p.render(new Call(this, ex, raw));
        } else if (k.isEmpty()) {
            Map<String, Object> school = store.get("schools", Seed.SCHOOL_ID);
            html = html(school == null ? Seed.SCHOOL_NAME : String.valueOf(school.get("school_name")),
                    "<p>示例页面（服务端替身）</p>");
        } else {
            html = null;
        }
        if (html == null) {
            status = 404;
            html = html("页面不存在", "<p>" + escape("/home/" + k) + "</p>");
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** A minimal HTML document around the body; the title is escaped, the body is not. */
    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>"
                + body + "</body></html>";
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject failure(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Port from args[0], else -Ddscx.port, else 18080; runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("dscx.port", DEFAULT_PORT);
        StubServer s = start(port);
        System.out.println("Stub server (stand-in, not the real server) listening on " + s.host());
        Thread.currentThread().join();
    }
}
