// Stand-in for the app's server (not the real one): classes and their students - add, edit and
// delete a class, its details, transfer and withdrawal, archive state, and the school's own signing.
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

/**
 * class_grades/setClass {id?, title, teacher_ids "2,5", sid} adds (no id) or edits a class of
 * school sid (else the user's); class_grades/delClass {id} removes a class without students;
 * class_grades/getInfo {id} -> {id, title, count (number), add_time, sid, stid, tid,
 * teacher_list:[{id, mobile, teacher_position, username}]} (ClassManager).
 * Teacher/getTeacherList {} -> the teachers of the user's school [{id, username, mobile,
 * teacher_position (its name)}] (ClassAddTeacherModel).
 * Student/getIsArchives {id} -> {is_archives 0/1, file_title} (JDBean): 1 once students.is_archives
 * is "1"; Student/classDelStudent {st_id}: 异常退园 - the student leaves its class (cid "0") and
 * becomes status "4" with loss_reason 异常退园; Users/shiftWork {id, school_id, cid} moves the student
 * into class cid of campus school_id.
 * Student/setPrincipalSigning {username, mobile, sex, parent_name, role, channel, avatar, school_id,
 * in_school, in_class (class id), remarks, meal_id, pay_type "1" offline / "2" online, pay_price,
 * pay_remarks, parent_uid | account}: the school signs a new student directly - a signed student
 * (status "3") in class in_class, linked to the parent user parent_uid, or to the parent account
 * "account" (made with password {@link Seed#PASSWORD} when there is none), and an order for the
 * package (paid, status "1", when offline; "0" waiting for payment when online).
 * Tables: classes {id, title, sid, teacher_ids, add_time}; students {..., cid, uid, status}; orders.
 */
public final class ClassApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ClassApi() {
    }

    public static void register(StubServer s) {
        s.route("class_grades/setClass", ClassApi::save);
        s.route("class_grades/delClass", ClassApi::delete);
        s.route("class_grades/getInfo", ClassApi::info);
        s.route("Teacher/getTeacherList", ClassApi::teachers);
        s.route("Student/getIsArchives", ClassApi::archives);
        s.route("Student/classDelStudent", ClassApi::withdraw);
        s.route("Users/shiftWork", ClassApi::transfer);
        s.route("Student/setPrincipalSigning", ClassApi::signing);
    }

    static Object save(Call c) {
        Map<String, Object> user = c.user();
        String title = c.required("title", "请输入班级名称");
        String school = c.str("sid").trim();
        if (school.isEmpty() || "0".equals(school)) {
            school = s(user.get("school_id"));
        }
        Store store = c.store();
        if (store.get("schools", school) == null) {
            throw new ApiException("学校不存在");
        }
        List<String> teacherIds = CatalogApi.ids(c.str("teacher_ids"));
        for (String tid : teacherIds) {
            Map<String, Object> t = store.get("users", tid);
            if (t == null || !"2".equals(s(t.get("type")))) {
                throw new ApiException("老师不存在");
            }
        }
        String id = c.str("id").trim();
        synchronized (store) {
            if (id.isEmpty() || "0".equals(id)) {
                Map<String, Object> r = store.insert("classes", row("title", title, "sid", school,
                        "teacher_ids", String.join(",", teacherIds), "add_time", LocalDateTime.now().format(TIME)));
                return StubServer.Reply.of(CatalogApi.classView(store, r), "添加成功");
            }
            klass(store, id);
            Map<String, Object> r = store.update("classes", id, row("title", title,
                    "teacher_ids", String.join(",", teacherIds)));
            return StubServer.Reply.of(CatalogApi.classView(store, r), "修改成功");
        }
    }

    static Object delete(Call c) {
        c.user();
        String id = c.required("id", "缺少班级id");
        Store store = c.store();
        synchronized (store) {
            klass(store, id);
            if (!store.where("students", r -> id.equals(s(r.get("cid")))).isEmpty()) {
                throw new ApiException("班级内还有学生，不能删除");
            }
            store.delete("classes", id);
        }
        return StubServer.Reply.of(null, "删除成功");
    }

    static Object info(Call c) {
        c.user();
        Store store = c.store();
        Map<String, Object> view = CatalogApi.classView(store, klass(store, c.required("id", "缺少班级id")));
        Map<String, Object> d = new LinkedHashMap<>(view);
        d.remove("teacher");
        d.put("count", Integer.parseInt(s(view.get("count"))));
        d.put("teacher_list", view.get("teacher"));
        return d;
    }

    static Object teachers(Call c) {
        String school = s(c.user().get("school_id"));
        Store store = c.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.where("users", r -> "2".equals(s(r.get("type")))
                && school.equals(s(r.get("school_id"))))) {
            Map<String, Object> position = store.get("teacher_positions", s(r.get("teacher_position")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", s(r.get("id")));
            d.put("username", s(r.get("username")));
            d.put("mobile", s(r.get("mobile")));
            d.put("teacher_position", position == null ? "" : s(position.get("name")));
            out.add(d);
        }
        return out;
    }

    static Object archives(Call c) {
        c.user();
        Map<String, Object> st = student(c.store(), c.required("id", "缺少学生id"));
        boolean archived = "1".equals(s(st.get("is_archives")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_archives", archived ? 1 : 0);
        d.put("file_title", archived ? "阶段建档" : "入学建档");
        return d;
    }

    static Object withdraw(Call c) {
        c.user();
        String id = c.required("st_id", "缺少学生id");
        Store store = c.store();
        synchronized (store) {
            student(store, id);
            store.update("students", id, row("cid", "0", "status", "4", "loss_reason", "异常退园"));
        }
        return StubServer.Reply.of(null, "退园成功");
    }

    static Object transfer(Call c) {
        c.user();
        String id = c.required("id", "缺少学生id");
        String cid = c.required("cid", "请选择班级");
        String school = c.str("school_id").trim();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> st = student(store, id);
            Map<String, Object> k = klass(store, cid);
            if (!school.isEmpty() && !school.equals(s(k.get("sid")))) {
                throw new ApiException("该班级不属于所选校区");
            }
            if (cid.equals(s(st.get("cid")))) {
                throw new ApiException("该学生已在此班级");
            }
            store.update("students", id, row("cid", cid, "school_id", s(k.get("sid"))));
        }
        return StubServer.Reply.of(null, "转班成功");
    }

    static Object signing(Call c) {
        Map<String, Object> user = c.user();
        String username = c.required("username", "请输入学生姓名");
        String mobile = c.required("mobile", "请输入手机号");
        String mealId = c.required("meal_id", "请选择套餐");
        String parentUid = c.str("parent_uid").trim();
        String account = c.str("account").trim();
        String school = c.str("school_id").trim();
        if (school.isEmpty() || "0".equals(school)) {
            school = s(user.get("school_id"));
        }
        String cid = c.str("in_class").trim();
        Store store = c.store();
        synchronized (store) {
            if (store.get("schools", school) == null) {
                throw new ApiException("学校不存在");
            }
            Map<String, Object> meal = store.get("meals", mealId);
            if (meal == null) {
                throw new ApiException("套餐不存在");
            }
            if (!cid.isEmpty() && !school.equals(s(klass(store, cid).get("sid")))) {
                throw new ApiException("该班级不属于所选校区");
            }
            Map<String, Object> parent;
            if (!parentUid.isEmpty()) {
                parent = store.get("users", parentUid);
                if (parent == null || !"4".equals(s(parent.get("type")))) {
                    throw new ApiException("家长账号不存在");
                }
            } else {
                if (account.isEmpty()) {
                    throw new ApiException("请输入家长账号");
                }
                parent = store.find("users", "account", account);
                if (parent != null && !"4".equals(s(parent.get("type")))) {
                    throw new ApiException("该账号不是家长账号");
                }
                if (parent == null) {
                    parent = store.insert("users", row("account", account, "password", Seed.PASSWORD, "type", "4",
                            "username", c.str("parent_name").trim(), "sex", "", "mobile", account, "avatar", "",
                            "school_id", "0", "teacher_position", "0", "integral", "0", "token", ""));
                }
            }
            String sex = c.str("sex").trim();
            Map<String, Object> st = store.insert("students", row("username", username,
                    "sex", "1".equals(sex) || "男".equals(sex) ? "1" : "2".equals(sex) || "女".equals(sex) ? "2" : "",
                    "mobile", mobile, "parent_name", c.str("parent_name").trim(), "role", c.str("role").trim(),
                    "channel", c.str("channel").trim(), "avatar", c.str("avatar").trim(), "school_id", school,
                    "attend_school", c.str("in_school").trim(), "cid", cid.isEmpty() ? "0" : cid,
                    "remarks", c.str("remarks").trim(), "uid", s(parent.get("id")), "status", "3",
                    "meal_id", mealId, "meal_title", s(meal.get("title")), "level", "", "face", "",
                    "sale_id", s(user.get("id")), "add_time", LocalDateTime.now().format(TIME)));
            String price = s(meal.get("price"));
            String paid = c.str("pay_price").trim();
            String now = LocalDateTime.now().format(TIME);
            store.insert("orders", row("st_id", s(st.get("id")), "meal_id", mealId,
                    "order_id", "DD" + now.replaceAll("\\D", "") + st.get("id"), "total_price", price,
                    "discount", "无", "pay_price", paid.isEmpty() ? price : paid, "create_time", now,
                    "status", "2".equals(c.str("pay_type").trim()) ? "0" : "1",
                    "pay_remarks", c.str("pay_remarks").trim()));
        }
        return StubServer.Reply.of(null, "签约成功");
    }

    private static Map<String, Object> klass(Store store, String id) {
        Map<String, Object> r = store.get("classes", id);
        if (r == null) {
            throw new ApiException("班级不存在");
        }
        return r;
    }

    private static Map<String, Object> student(Store store, String id) {
        Map<String, Object> r = store.get("students", id);
        if (r == null) {
            throw new ApiException("学生不存在");
        }
        return r;
    }
}
