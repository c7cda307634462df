// Stand-in for the app's server (not the real one): roll call, sign-out and face photos of students.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.row;

/**
 * Teacher/todayArriveSchool {cid, sids} marks students of a class arrived today;
 * Teacher/getCallList {keyword} -> the school's students not arrived today, Teacher/setSchoolSignIn
 * {id: "1,2"} signs them in (校外点名); Teacher/getSingOutList {keyword} -> those arrived today and
 * not signed out, Teacher/setSingOut {id} signs them out. Rows (CallListModel): {id, username,
 * class_title, mobile, sel}. teacher/faceList {} -> the school's students without a face photo
 * (StudentModel); Users/setFace {id, image, type}: type "1" sets student id's face, "2" the user's
 * own (id empty) or user id's.
 * Table attendance {st_id, school_id, cid, date (yyyy-MM-dd), way ("1" by class, "2" outside),
 * sign_in_time, sign_out_time ("" until signed out), tid}; students.face and users.face hold the
 * photo URL ("" when none).
 */
public final class RollCallApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private RollCallApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Teacher/todayArriveSchool", RollCallApi::arrive);
        s.route("Teacher/getCallList", c -> list(c, false));
        s.route("Teacher/setSchoolSignIn", RollCallApi::signIn);
        s.route("Teacher/getSingOutList", c -> list(c, true));
        s.route("Teacher/setSingOut", RollCallApi::signOut);
        s.route("teacher/faceList", RollCallApi::noFace);
        s.route("Users/setFace", RollCallApi::setFace);
    }

    /** Two classes of school 1 taught by the teacher (user 2): the parent's child and two more in the first. */
    static void seed(Store s) {
        String now = LocalDateTime.now().format(TIME);
        String first = AccountApi.s(s.insert("classes", row("title", "一年级1班", "sid", Seed.SCHOOL_ID,
                "teacher_ids", "2", "add_time", now)).get("id"));
        String second = AccountApi.s(s.insert("classes", row("title", "二年级1班", "sid", Seed.SCHOOL_ID,
                "teacher_ids", "2", "add_time", now)).get("id"));
        s.update("students", "1", row("cid", first));
        student(s, "钱小红", "女", "钱妈妈", "13800000011", first, "一年级");
        student(s, "孙小刚", "男", "孙爸爸", "13800000012", first, "一年级");
        student(s, "李小华", "女", "李妈妈", "13800000013", second, "二年级");
    }

    private static void student(Store s, String name, String sex, String parent, String mobile, String cid,
            String level) {
        s.insert("students", row("username", name, "sex", sex, "school_id", Seed.SCHOOL_ID, "uid", "0",
                "parent_name", parent, "mobile", mobile, "cid", cid, "level", level, "avatar", "", "face", ""));
    }

    /** Today's attendance row of the student, or null. */
    static Map<String, Object> today(Store store, String studentId) {
        String date = LocalDate.now().toString();
        return store.first("attendance", r -> studentId.equals(r.get("st_id")) && date.equals(r.get("date")));
    }

    static Object arrive(Call c) {
        Map<String, Object> user = c.user();
        String cid = c.required("cid", "缺少班级id");
        List<String> sids = CatalogApi.ids(c.str("sids"));
        if (sids.isEmpty()) {
            throw new ApiException("请选择到校学生");
        }
        Store store = c.store();
        synchronized (store) {
            for (String sid : sids) {
                Map<String, Object> st = store.get("students", sid);
                if (st == null || !cid.equals(AccountApi.s(st.get("cid")))) {
                    throw new ApiException("学生不在该班级");
                }
            }
            for (String sid : sids) {
                record(store, user, store.get("students", sid), "1");
            }
            int count = 0;
            List<Map<String, Object>> students = store.where("students", r -> cid.equals(AccountApi.s(r.get("cid"))));
            for (Map<String, Object> st : students) {
                if (today(store, AccountApi.s(st.get("id"))) != null) {
                    count++;
                }
            }
            return StubServer.Reply.of(row("count", String.valueOf(count), "total", String.valueOf(students.size())),
                    "点名成功");
        }
    }

    static Object signIn(Call c) {
        Map<String, Object> user = c.user();
        List<String> ids = CatalogApi.ids(c.str("id"));
        if (ids.isEmpty()) {
            throw new ApiException("请选择学生");
        }
        Store store = c.store();
        synchronized (store) {
            List<Map<String, Object>> students = ownStudents(store, user, ids);
            for (Map<String, Object> st : students) {
                record(store, user, st, "2");
            }
        }
        return StubServer.Reply.of(null, "点名成功");
    }

    static Object signOut(Call c) {
        Map<String, Object> user = c.user();
        List<String> ids = CatalogApi.ids(c.str("id"));
        if (ids.isEmpty()) {
            throw new ApiException("请选择学生");
        }
        Store store = c.store();
        synchronized (store) {
            ownStudents(store, user, ids);
            String now = LocalDateTime.now().format(TIME);
            for (String id : ids) {
                Map<String, Object> a = today(store, id);
                if (a == null) {
                    throw new ApiException("学生今日未到校");
                }
                if (AccountApi.s(a.get("sign_out_time")).isEmpty()) {
                    store.update("attendance", a.get("id"), row("sign_out_time", now));
                }
            }
        }
        return StubServer.Reply.of(null, "签退成功");
    }

    /** Not arrived today (signOut false) or arrived and not signed out (true), matching the keyword. */
    static Object list(Call c, boolean signOut) {
        String school = school(c.user());
        String keyword = c.str("keyword").trim();
        Store store = c.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : store.where("students", r -> school.equals(AccountApi.s(r.get("school_id"))))) {
            if (!keyword.isEmpty() && !AccountApi.s(st.get("username")).contains(keyword)) {
                continue;
            }
            Map<String, Object> a = today(store, AccountApi.s(st.get("id")));
            boolean offered = signOut ? a != null && AccountApi.s(a.get("sign_out_time")).isEmpty() : a == null;
            if (offered) {
                Map<String, Object> cls = store.get("classes", AccountApi.s(st.get("cid")));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", AccountApi.s(st.get("id")));
                d.put("username", AccountApi.s(st.get("username")));
                d.put("class_title", cls == null ? "" : AccountApi.s(cls.get("title")));
                d.put("mobile", AccountApi.s(st.get("mobile")));
                d.put("sel", false);
                out.add(d);
            }
        }
        return out;
    }

    static Object noFace(Call c) {
        String school = school(c.user());
        Store store = c.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : store.where("students", r -> school.equals(AccountApi.s(r.get("school_id")))
                && AccountApi.s(r.get("face")).isEmpty())) {
            out.add(CatalogApi.studentView(store, st));
        }
        return out;
    }

    static Object setFace(Call c) {
        Map<String, Object> user = c.user();
        String image = c.required("image", "请上传人脸照片");
        String id = c.str("id").trim();
        Store store = c.store();
        synchronized (store) {
            if ("1".equals(c.str("type").trim())) {
                ownStudents(store, user, List.of(id));
                store.update("students", id, row("face", image));
            } else {
                String uid = id.isEmpty() ? AccountApi.s(user.get("id")) : id;
                if (store.update("users", uid, row("face", image)) == null) {
                    throw new ApiException("用户不存在");
                }
            }
        }
        return StubServer.Reply.of(image, "录入成功");
    }

    private static void record(Store store, Map<String, Object> user, Map<String, Object> st, String way) {
        String id = AccountApi.s(st.get("id"));
        if (today(store, id) == null) {
            store.insert("attendance", row("st_id", id, "school_id", AccountApi.s(st.get("school_id")),
                    "cid", AccountApi.s(st.get("cid")), "date", LocalDate.now().toString(), "way", way,
                    "sign_in_time", LocalDateTime.now().format(TIME), "sign_out_time", "",
                    "tid", AccountApi.s(user.get("id"))));
        }
    }

    /** The students with these ids, all of the user's school; otherwise the failure envelope. */
    private static List<Map<String, Object>> ownStudents(Store store, Map<String, Object> user, List<String> ids) {
        String school = school(user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> st = store.get("students", id);
            if (st == null || !school.equals(AccountApi.s(st.get("school_id")))) {
                throw new ApiException("学生不存在");
            }
            out.add(st);
        }
        return out;
    }

    private static String school(Map<String, Object> user) {
        String school = AccountApi.s(user.get("school_id"));
        if (school.isEmpty() || "0".equals(school)) {
            throw new ApiException("当前账号没有所属学校");
        }
        return school;
    }
}
