// Stand-in for the app's server (not the real one): one incoming API request as handlers see it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The request: a JSON object body (multipart and url-encoded form fields, and query parameters
 * not in the body, are folded into it as strings), uploaded files, headers, and the store.
 */
public final class Call {
    /** One uploaded file of a multipart/form-data request. */
    public record Upload(String field, String filename, String contentType, byte[] bytes) {
    }

    private final StubServer server;
    private final HttpExchange exchange;
    private final JsonObject body;
    private final Map<String, Upload> files = new LinkedHashMap<>();

    Call(StubServer server, HttpExchange exchange, byte[] raw) {
        this.server = server;
        this.exchange = exchange;
        String type = header("Content-Type").toLowerCase(Locale.ROOT);
        JsonObject b = new JsonObject();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, header("Content-Type"), b);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(raw, StandardCharsets.UTF_8), b);
        } else if (raw.length > 0 && !new String(raw, StandardCharsets.UTF_8).isBlank()) {
            JsonElement e;
            try {
                e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException ex) {
                throw new ApiException("请求格式错误");
            }
            if (!e.isJsonObject()) {
                throw new ApiException("请求格式错误");
            }
            b = e.getAsJsonObject();
        }
        JsonObject query = new JsonObject();
        parseQuery(exchange.getRequestURI().getRawQuery(), query);
        for (String k : query.keySet()) {
            if (!b.has(k)) {
                b.add(k, query.get(k));
            }
        }
        this.body = b;
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public JsonObject body() {
        return body;
    }

    /** The request path, e.g. "/api/Index/getSource". */
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** A request header, "" when absent. */
    public String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** Base URL as the client reached us (Host header), e.g. "http://127.0.0.1:18080". */
    public String host() {
        String h = header("Host");
        return h.isEmpty() ? server.host() : "http://" + h;
    }

    /** A body value as a string: "" when missing or null; numbers/booleans as text; objects/arrays as JSON. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A body value that must be non-blank; otherwise the failure envelope with this message. */
    public String required(String key, String message) {
        String v = str(key).trim();
        if (v.isEmpty()) {
            throw new ApiException(message);
        }
        return v;
    }

    /** An uploaded file by field name, or null. */
    public Upload file(String field) {
        return files.get(field);
    }

    public Map<String, Upload> files() {
        return files;
    }

    /** The "token" header (or, failing that, a "token" body field), "" when none. */
    public String token() {
        String t = header("token").trim();
        return t.isEmpty() ? str("token").trim() : t;
    }

    /** The signed-in user's row for the token, or null. */
    public Map<String, Object> userOrNull() {
        String t = token();
        return t.isEmpty() ? null : store().find("users", "token", t);
    }

    /** The signed-in user's row; a missing or unknown token gives the failure envelope. */
    public Map<String, Object> user() {
        Map<String, Object> u = userOrNull();
        if (u == null) {
            throw new ApiException("请先登录");
        }
        return u;
    }

    private static void parseQuery(String q, JsonObject into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    private void parseMultipart(byte[] raw, String contentType, JsonObject into) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new ApiException("请求格式错误");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Upload(name, filename, partType, content));
                } else {
                    into.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
