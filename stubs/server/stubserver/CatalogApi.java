// Stand-in for the app's server (not the real one): fixed catalogs read by several screens.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * index/getTeacherPosition {} -> [{id, name}] (TeacherPositionModel getId()/getName());
 * school/normalList {} -> the organisation's schools [{id, school_name, province, city, district, address}];
 * Index/getMealList {} -> meal packages of the user's school [{id, title, price, type}];
 * Users/getUserName {account} -> parent accounts whose account or mobile starts with it [{id, account, username, mobile}].
 * class_grades/getList {sid, page} -> the school's classes, 10 a page (a teacher sees the classes
 * whose teacher_ids hold them): [{id, title, count, add_time, sid, stid, tid, teacher:[{id, mobile,
 * teacher_position, username}]}] (ClassModel).
 * class_grades/getStudentInfo {id, keyword?, type?} -> the students of class id (cid), keyword
 * matched against the name; type "1" leaves out those already arrived today (table attendance):
 * [student view] (StudentModel, SelStudentModel).
 * Tables: classes {id, title, sid, teacher_ids ("2,5"), add_time}; students {..., cid, face}.
 * index/getSubject {type} -> [{id, name, info, target, number}] from table "subjects": the same
 * subjects for archives (type "1") and exam records (type "2"); info, target and number are the
 * empty fields the screens fill in (SubjectInfoModel). getSubjectNew hands the whole envelope on.
 */
public final class CatalogApi {
    private CatalogApi() {
    }

    public static void register(StubServer s) {
        s.route("index/getTeacherPosition", CatalogApi::teacherPositions);
        s.route("school/normalList", CatalogApi::schools);
        s.route("Index/getMealList", CatalogApi::meals);
        s.route("Users/getUserName", CatalogApi::parents);
        s.route("class_grades/getList", CatalogApi::classes);
        s.route("class_grades/getStudentInfo", CatalogApi::classStudents);
        s.route("index/getSubject", CatalogApi::subjects);
    }

    static Object schools(Call c) {
        c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("schools")) {
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "school_name", "province", "city", "district", "address"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static Object meals(Call c) {
        String school = AccountApi.s(c.user().get("school_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("meals")) {
            Object rs = r.get("school_id");
            if (rs != null && !school.isEmpty() && !"0".equals(school) && !school.equals(rs)) {
                continue;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "title", "price", "type"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static Object parents(Call c) {
        c.user();
        String account = c.str("account").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        if (account.isEmpty()) {
            return out;
        }
        for (Map<String, Object> r : c.store().where("users", r -> "4".equals(AccountApi.s(r.get("type")))
                && (AccountApi.s(r.get("account")).startsWith(account) || AccountApi.s(r.get("mobile")).startsWith(account)))) {
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "account", "username", "mobile"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static Object teacherPositions(Call c) {
        Map<String, Object> user = c.userOrNull();
        String school = user == null ? "" : AccountApi.s(user.get("school_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("teacher_positions")) {
            Object rs = r.get("school_id");
            if (rs != null && !school.isEmpty() && !"0".equals(school) && !school.equals(rs)) {
                continue;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("name", AccountApi.s(r.get("name")));
            out.add(d);
        }
        return out;
    }

    static Object classes(Call c) {
        Map<String, Object> user = c.user();
        String school = c.str("sid").trim();
        if (school.isEmpty() || "0".equals(school)) {
            school = AccountApi.s(user.get("school_id"));
        }
        String sid = school;
        boolean teacher = "2".equals(AccountApi.s(user.get("type")));
        String uid = AccountApi.s(user.get("id"));
        List<Map<String, Object>> rows = c.store().where("classes", r -> sid.equals(AccountApi.s(r.get("sid")))
                && (!teacher || ids(r.get("teacher_ids")).contains(uid)));
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) {
            out.add(classView(c.store(), rows.get(i)));
        }
        return out;
    }

    static Object classStudents(Call c) {
        c.user();
        String cid = c.required("id", "缺少班级id");
        String keyword = c.str("keyword").trim();
        boolean notArrived = "1".equals(c.str("type").trim());
        Store store = c.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.where("students", r -> cid.equals(AccountApi.s(r.get("cid"))))) {
            if (!keyword.isEmpty() && !AccountApi.s(r.get("username")).contains(keyword)) {
                continue;
            }
            if (notArrived && RollCallApi.today(store, AccountApi.s(r.get("id"))) != null) {
                continue;
            }
            out.add(studentView(store, r));
        }
        return out;
    }

    /** A class as ClassModel reads it; count is the number of its students. */
    public static Map<String, Object> classView(Store store, Map<String, Object> r) {
        String id = AccountApi.s(r.get("id"));
        List<String> students = new ArrayList<>();
        for (Map<String, Object> st : store.where("students", st -> id.equals(AccountApi.s(st.get("cid"))))) {
            students.add(AccountApi.s(st.get("id")));
        }
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (String tid : ids(r.get("teacher_ids"))) {
            Map<String, Object> u = store.get("users", tid);
            if (u == null) {
                continue;
            }
            Map<String, Object> position = store.get("teacher_positions", AccountApi.s(u.get("teacher_position")));
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", tid);
            t.put("mobile", AccountApi.s(u.get("mobile")));
            t.put("teacher_position", position == null ? "" : AccountApi.s(position.get("name")));
            t.put("username", AccountApi.s(u.get("username")));
            teachers.add(t);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("title", AccountApi.s(r.get("title")));
        d.put("count", String.valueOf(students.size()));
        d.put("add_time", AccountApi.s(r.get("add_time")));
        d.put("sid", AccountApi.s(r.get("sid")));
        d.put("stid", String.join(",", students));
        d.put("tid", AccountApi.s(r.get("teacher_ids")));
        d.put("teacher", teachers);
        return d;
    }

    /** A student as StudentModel / SelStudentModel read it (sex 1 男, 0 女; sel false). */
    public static Map<String, Object> studentView(Store store, Map<String, Object> r) {
        Map<String, Object> cls = store.get("classes", AccountApi.s(r.get("cid")));
        String sex = AccountApi.s(r.get("sex"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", AccountApi.s(r.get("id")));
        d.put("username", AccountApi.s(r.get("username")));
        d.put("sex", "男".equals(sex) || "1".equals(sex) ? 1 : 0);
        for (String k : new String[]{"avatar", "mobile", "parent_name", "role", "attend_school", "meal_title",
                "level", "province", "city", "district", "address", "remarks", "cid", "school_id", "is_archives"}) {
            d.put(k, AccountApi.s(r.get(k)));
        }
        d.put("class_title", cls == null ? "" : AccountApi.s(cls.get("title")));
        d.put("sel", false);
        return d;
    }

    /** A comma-joined id list as a list ("" gives none). */
    static List<String> ids(Object joined) {
        List<String> out = new ArrayList<>();
        for (String id : AccountApi.s(joined).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    static Object subjects(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("subjects")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("name", AccountApi.s(r.get("name")));
            d.put("info", "");
            d.put("target", "");
            d.put("number", "");
            out.add(d);
        }
        return out;
    }
}
