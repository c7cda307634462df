// Stand-in for the app's server (not the real one): the "mine" tab - the user, the invite to register and its QR image.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * users/my {} -> the signed-in user (as login answers it); index/getShare {type} ->
 * {register: {title, info, qrcode_url}}, the invite to register through the user's link
 * HOST/home/Register/index?token=... (page built here); qrcode_url is HOST/qrcode/register.png?token=...
 *
 * The QR image: there is no QR encoder at hand, so the stand-in draws a plain PNG that stands for
 * the QR code of the register link - a QR-like grid (three corner squares, modules taken from a hash
 * of the link), not a scannable code.
 */
public final class MineApi {
    private MineApi() {
    }

    public static void register(StubServer s) {
        s.route("users/my", MineApi::my);
        s.route("index/getShare", MineApi::share);
        s.page("Register/index", MineApi::registerPage);
        s.raw("/qrcode/", ex -> {
            String token = "";
            String q = ex.getRequestURI().getRawQuery();
            for (String pair : q == null ? new String[0] : q.split("&")) {
                if (pair.startsWith("token=")) {
                    token = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, Object> user = token.isEmpty() ? null : s.store().find("users", "token", token);
            byte[] body = user == null ? "not found".getBytes(StandardCharsets.UTF_8)
                    : png(registerLink(host == null ? s.host() : "http://" + host, token));
            ex.getResponseHeaders().set("Content-Type", user == null ? "text/plain" : "image/png");
            ex.sendResponseHeaders(user == null ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
        });
    }

    static Object my(Call c) {
        return AccountApi.userData(c.store(), c.user());
    }

    static Object share(Call c) {
        Map<String, Object> user = AccountApi.userData(c.store(), c.user());
        String school = AccountApi.s(user.get("school_name"));
        Map<String, Object> register = new LinkedHashMap<>();
        register.put("title", school + "邀请您注册");
        register.put("info", user.get("username") + "邀请您加入" + (school.isEmpty() ? "我们" : school)
                + "，扫描二维码或打开链接即可注册");
        register.put("qrcode_url", c.host() + "/qrcode/register.png?token=" + user.get("token"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("register", register);
        return d;
    }

    static String registerPage(Call c) {
        Map<String, Object> inviter = c.userOrNull();
        if (inviter == null) {
            return StubServer.html("注册", "<p>邀请链接无效</p>");
        }
        Map<String, Object> user = AccountApi.userData(c.store(), inviter);
        String school = AccountApi.s(user.get("school_name"));
        return StubServer.html("注册",
                "<p>邀请人：" + StubServer.escape(AccountApi.s(user.get("username"))) + "</p>"
                        + (school.isEmpty() ? "" : "<p>学校：" + StubServer.escape(school) + "</p>")
                        + "<p>下载App，用手机号注册后登录即可。</p>");
    }

    static String registerLink(String host, String token) {
        return host + "/home/Register/index?token=" + token;
    }

    /** A 25x25-module grayscale PNG, 8 px a module with a 2-module white border. */
    static byte[] png(String text) {
        int n = 25, scale = 8, border = 2, size = (n + 2 * border) * scale;
        boolean[][] dark = new boolean[n][n];
        byte[] bits = hash(text);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int i = y * n + x;
                dark[y][x] = (bits[(i / 8) % bits.length] >> (i % 8) & 1) == 1;
            }
        }
        for (int[] corner : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            for (int y = -1; y < 8; y++) {
                for (int x = -1; x < 8; x++) {
                    int cx = corner[0] + x, cy = corner[1] + y;
                    if (cx < 0 || cy < 0 || cx >= n || cy >= n) {
                        continue;
                    }
                    boolean ring = x == 0 || x == 6 || y == 0 || y == 6;
                    boolean inner = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                    dark[cy][cx] = x >= 0 && x <= 6 && y >= 0 && y <= 6 && (ring || inner);
                }
            }
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int py = 0; py < size; py++) {
            raw.write(0); // no filter
            for (int px = 0; px < size; px++) {
                int mx = px / scale - border, my = py / scale - border;
                boolean on = mx >= 0 && my >= 0 && mx < n && my < n && dark[my][mx];
                raw.write(on ? 0 : 255);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, size);
            writeInt(ihdr, size);
            ihdr.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit grayscale
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static byte[] hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] a = md.digest(text.getBytes(StandardCharsets.UTF_8));
            byte[] b = md.digest(a);
            byte[] out = new byte[a.length + b.length];
            System.arraycopy(a, 0, out, 0, a.length);
            System.arraycopy(b, 0, out, a.length, b.length);
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
