// Stand-in for the app's server (not the real one): sign-in.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** login/login: {"account","password"} -> the user with a fresh token. */
public final class AccountApi {
    private AccountApi() {
    }

    public static void register(StubServer s) {
        s.route("login/login", AccountApi::login);
    }

    static Object login(Call c) {
        String account = c.required("account", "请输入账号");
        String password = c.required("password", "请输入密码");
        Store store = c.store();
        Map<String, Object> user;
        synchronized (store) {
            user = store.find("users", "account", account);
            if (user == null || !password.equals(String.valueOf(user.get("password")))) {
                throw new ApiException("账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            user = store.update("users", user.get("id"), Store.row("token", token));
        }
        return StubServer.Reply.of(userData(store, user), "登录成功");
    }

    /** The user as login answers it (all strings), with school and the parent's first child. */
    public static Map<String, Object> userData(Store store, Map<String, Object> user) {
        String userId = s(user.get("id"));
        Map<String, Object> child = "4".equals(s(user.get("type")))
                ? store.find("students", "uid", userId) : null;
        String schoolId = s(user.get("school_id"));
        if ((schoolId.isEmpty() || "0".equals(schoolId)) && child != null) {
            schoolId = s(child.get("school_id"));
        }
        Map<String, Object> school = schoolId.isEmpty() ? null : store.get("schools", schoolId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", userId);
        d.put("token", s(user.get("token")));
        d.put("type", s(user.get("type")));
        d.put("account", s(user.get("account")));
        d.put("username", s(user.get("username")));
        d.put("avatar", s(user.get("avatar")));
        d.put("mobile", s(user.get("mobile")));
        d.put("sex", s(user.get("sex")));
        d.put("school_id", school == null ? "0" : schoolId);
        d.put("school_name", school == null ? "" : s(school.get("school_name")));
        d.put("st_id", child == null ? "0" : s(child.get("id")));
        d.put("student_name", child == null ? "" : s(child.get("username")));
        d.put("integral", s(user.get("integral")).isEmpty() ? "0" : s(user.get("integral")));
        return d;
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
