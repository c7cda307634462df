// Stand-in for the app's server (not the real one): file upload kept in memory and served back.
package stubserver;

import java.util.Locale;
import java.util.Map;

/**
 * index/upload (multipart/form-data, file field "image", by a signed-in user) stores the bytes in
 * table "uploads" and answers data = HOST + "/uploads/<id>.<ext>"; GET that URL serves the bytes back.
 */
public final class UploadApi {
    private UploadApi() {
    }

    public static void register(StubServer s) {
        s.route("index/upload", UploadApi::upload);
        s.raw("/uploads/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/uploads/".length());
            int dot = name.indexOf('.');
            Map<String, Object> r = s.store().get("uploads", dot < 0 ? name : name.substring(0, dot));
            if (r == null) {
                byte[] msg = "not found".getBytes();
                ex.sendResponseHeaders(404, msg.length);
                ex.getResponseBody().write(msg);
                return;
            }
            byte[] bytes = (byte[]) r.get("bytes");
            ex.getResponseHeaders().set("Content-Type", String.valueOf(r.get("content_type")));
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        });
    }

    static Object upload(Call c) {
        c.user();
        Call.Upload f = c.file("image");
        if (f == null) {
            throw new ApiException("请选择上传文件");
        }
        String ext = ext(f.filename(), f.contentType());
        Map<String, Object> r = c.store().insert("uploads", Store.row("filename", f.filename(),
                "content_type", f.contentType(), "ext", ext, "bytes", f.bytes()));
        return StubServer.Reply.of(c.host() + "/uploads/" + r.get("id") + "." + ext, "上传成功");
    }

    private static String ext(String filename, String contentType) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0 && dot < filename.length() - 1) {
            return filename.substring(dot + 1).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        }
        String t = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        int slash = t.indexOf('/');
        String sub = slash < 0 ? "" : t.substring(slash + 1).replaceAll("[^a-z0-9].*", "");
        return sub.isEmpty() || sub.equals("octet") ? "bin" : sub.equals("jpeg") ? "jpg" : sub;
    }
}
