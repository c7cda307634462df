// Stand-in for the app's server (not the real one): a school's teachers and sales staff.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teacher/getList {page, teacher_position, sid} -> [TeacherModel]; Teacher/add {id?, username,
 * teacher_position, sex, mobile, account, sid}; Teacher/delTeacher {id}; Sale/getList {page} ->
 * [SalesModel]; Sale/add {id?, username, sex, mobile, account}; Sale/delSale {id}.
 * Staff are rows of "users" (type "2" teacher, "3" sales, school_id, teacher_position) and sign in
 * with their account and {@link Seed#PASSWORD}. Sex is stored as 男/女 and sent as "1"/"0".
 * A teacher's class_info lists the titles of the "classes" rows whose teacher_ids
 * (comma-separated) hold the teacher's id.
 */
public final class StaffApi {
    static final int PAGE_SIZE = 10;

    private StaffApi() {
    }

    public static void register(StubServer s) {
        s.route("Teacher/getList", c -> list(c, "2", school(c, c.str("sid"))));
        s.route("Teacher/add", c -> save(c, "2", school(c, c.str("sid"))));
        s.route("Teacher/delTeacher", c -> delete(c, "2"));
        s.route("Sale/getList", c -> list(c, "3", school(c, "")));
        s.route("Sale/add", c -> save(c, "3", school(c, "")));
        s.route("Sale/delSale", c -> delete(c, "3"));
    }

    /** The school asked for (if the user manages it), else the user's own school. */
    private static String school(Call c, String sid) {
        Map<String, Object> user = c.user();
        String school = sid.trim();
        if (school.isEmpty() || "0".equals(school)) {
            school = AccountApi.s(user.get("school_id"));
        }
        if (!SchoolApi.managed(c.store(), user).contains(school)) {
            throw new ApiException("当前账号没有所属学校");
        }
        return school;
    }

    static Object list(Call c, String type, String school) {
        String position = c.str("teacher_position").trim();
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> rows = c.store().where("users", r -> type.equals(r.get("type"))
                && school.equals(r.get("school_id"))
                && (position.isEmpty() || !"2".equals(type) || position.equals(r.get("teacher_position"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            out.add(view(c.store(), rows.get(i)));
        }
        return out;
    }

    static Object save(Call c, String type, String school) {
        boolean teacher = "2".equals(type);
        Store store = c.store();
        Map<String, Object> values = Store.row("username", c.required("username", "请输入姓名"));
        if (teacher) {
            String position = c.required("teacher_position", "请选择职务");
            if (store.get("teacher_positions", position) == null) {
                throw new ApiException("职务不存在");
            }
            values.put("teacher_position", position);
        }
        values.put("sex", "1".equals(c.str("sex")) ? "男" : "0".equals(c.str("sex")) ? "女" : "");
        values.put("mobile", c.required("mobile", "请输入手机号"));
        String account = c.str("account").trim();
        String id = c.str("id").trim();
        synchronized (store) {
            Map<String, Object> old = null;
            if (!id.isEmpty() && !"0".equals(id)) {
                old = own(c, id, type);
            }
            // An account once set stays; only an empty one may be filled in.
            if (old == null || AccountApi.s(old.get("account")).isEmpty()) {
                if (account.isEmpty()) {
                    throw new ApiException("请输入账号");
                }
                Map<String, Object> same = store.find("users", "account", account);
                if (same != null && (old == null || !same.get("id").equals(old.get("id")))) {
                    throw new ApiException("账号已存在");
                }
                values.put("account", account);
            }
            if (old != null) {
                return StubServer.Reply.of(view(store, store.update("users", id, values)), "修改成功");
            }
            values.putAll(Store.row("password", Seed.PASSWORD, "type", type, "avatar", "",
                    "school_id", school, "integral", "0", "token", ""));
            values.putIfAbsent("teacher_position", "0");
            return StubServer.Reply.of(view(store, store.insert("users", values)), "添加成功");
        }
    }

    static Object delete(Call c, String type) {
        String id = c.required("id", "2".equals(type) ? "缺少教师id" : "缺少销售id");
        Store store = c.store();
        synchronized (store) {
            own(c, id, type);
            store.delete("users", id);
        }
        return StubServer.Reply.of(null, "删除成功");
    }

    /** The staff row of this type in one of the user's schools, else the failure envelope. */
    private static Map<String, Object> own(Call c, String id, String type) {
        Map<String, Object> r = c.store().get("users", id);
        if (r == null || !type.equals(r.get("type"))
                || !SchoolApi.managed(c.store(), c.user()).contains(AccountApi.s(r.get("school_id")))) {
            throw new ApiException("2".equals(type) ? "教师不存在" : "销售不存在");
        }
        return r;
    }

    private static Map<String, Object> view(Store store, Map<String, Object> r) {
        String id = AccountApi.s(r.get("id"));
        String name = AccountApi.s(r.get("username"));
        String sex = AccountApi.s(r.get("sex"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("username", name);
        d.put("sex", "男".equals(sex) ? "1" : "女".equals(sex) ? "0" : sex);
        d.put("mobile", AccountApi.s(r.get("mobile")));
        d.put("account", AccountApi.s(r.get("account")));
        if ("2".equals(r.get("type"))) {
            String position = AccountApi.s(r.get("teacher_position"));
            Map<String, Object> p = store.get("teacher_positions", position);
            List<String> classes = new ArrayList<>();
            for (Map<String, Object> k : store.where("classes",
                    k -> List.of(AccountApi.s(k.get("teacher_ids")).split(",")).contains(id))) {
                classes.add(AccountApi.s(k.get("title")));
            }
            d.put("surname", name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1)));
            d.put("teacher_position", position);
            d.put("teacher_position_name", p == null ? "" : AccountApi.s(p.get("name")));
            d.put("class_info", String.join("、", classes));
        }
        return d;
    }
}
