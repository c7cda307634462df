// Stand-in for the app's server (not the real one): the version check and the four home dashboards.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

/**
 * Every counter is counted from the tables the other areas keep, so it matches the list its tile
 * opens.
 * <pre>
 * login/getVersion {status}  -> {keywords, files}: the version name the server holds (table
 *                               "app_versions", the last row) and its download address; the app
 *                               prompts when its own version name differs
 * school/index {sid}         -> HeadmasterHomeModel {no_class_num 待分班学员 (students of the school
 *                               without a class), unpaid_num 待支付订单 (orders status 0), door 上门审核
 *                               and signing 签约审核 (apply_records waiting), feedback_num 家长反馈 sent
 *                               to the caller and not replied, refund_num 退费审核 (no refunds are kept: 0),
 *                               leave_num 请假审批 waiting for the caller, appointment 今日预约上门}
 * Teacher/getWork {}         -> TeacherHomeModel {no_face_num, communicate_num (家校沟通 records of the
 *                               teacher's classes or their own, not handled), roll_call_num (students
 *                               not arrived today), sign_in_num (arrived today), sign_out_num (arrived,
 *                               not signed out), signing, appointment}
 * Sale/index {}              -> SalesHomeModel {leads (status 1), appointment, signing and door
 *                               (the caller's own apply_records waiting, as their audit lists show)}
 * student/getStudentList {}  -> the parent's children [{st_id, username, school_name}]
 * Student/getStudentInfo {st_id} -> StudentHomeModel {username, level, school_name, communicate_num
 *                               (家校沟通 not handled), questionnaire_num (questionnaires sent to
 *                               the child's class), teacher: [{id, mobile, teacher_position, username}]}
 * </pre>
 */
public final class HomeApi {
    private HomeApi() {
    }

    public static void register(StubServer s) {
        s.store().insert("app_versions", row("keywords", "1.0", "files", "/uploads/dscx-1.0.apk"));
        s.route("login/getVersion", HomeApi::version);
        s.route("school/index", HomeApi::headmaster);
        s.route("Teacher/getWork", HomeApi::teacher);
        s.route("Sale/index", HomeApi::sales);
        s.route("student/getStudentList", HomeApi::children);
        s.route("Student/getStudentInfo", HomeApi::child);
    }

    static Object version(Call c) {
        List<Map<String, Object>> rows = c.store().all("app_versions");
        Map<String, Object> v = rows.get(rows.size() - 1);
        String files = s(v.get("files"));
        return row("keywords", s(v.get("keywords")), "files", files.startsWith("/") ? c.host() + files : files);
    }

    static Object headmaster(Call c) {
        Map<String, Object> user = c.user();
        String me = s(user.get("id"));
        String school = c.str("sid").trim().isEmpty() ? school(c, user) : c.str("sid").trim();
        Store store = c.store();
        List<String> students = new ArrayList<>();
        int noClass = 0;
        for (Map<String, Object> st : store.where("students", r -> school.equals(s(r.get("school_id"))))) {
            if ("3".equals(LeadApi.status(st))) {
                students.add(s(st.get("id")));
                if (s(st.get("cid")).isEmpty() || "0".equals(s(st.get("cid")))) {
                    noClass++;
                }
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("no_class_num", String.valueOf(noClass));
        d.put("unpaid_num", count(store, "orders", r -> "0".equals(s(r.get("status"))) && students.contains(s(r.get("st_id")))));
        d.put("door", waiting(store, "door", school));
        d.put("signing", waiting(store, "signing", school));
        d.put("feedback_num", count(store, "feedbacks", r -> me.equals(s(r.get("receive_id"))) && "0".equals(s(r.get("status")))));
        d.put("refund_num", "0");
        d.put("leave_num", count(store, "leaves", r -> me.equals(s(r.get("verify_id")))
                && ("0".equals(s(r.get("status"))) || "3".equals(s(r.get("status"))))));
        d.put("appointment", appointments(store, school));
        return d;
    }

    static Object teacher(Call c) {
        Map<String, Object> user = c.user();
        String me = s(user.get("id"));
        String school = school(c, user);
        Store store = c.store();
        List<String> myClasses = new ArrayList<>();
        for (Map<String, Object> cls : store.where("classes", r -> CatalogApi.ids(r.get("teacher_ids")).contains(me))) {
            myClasses.add(s(cls.get("id")));
        }
        int arrived = 0;
        int signedOut = 0;
        for (Map<String, Object> st : store.where("students", r -> school.equals(s(r.get("school_id"))))) {
            Map<String, Object> a = RollCallApi.today(store, s(st.get("id")));
            if (a != null) {
                arrived++;
                if (!s(a.get("sign_out_time")).isEmpty()) {
                    signedOut++;
                }
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("no_face_num", String.valueOf(((List<?>) RollCallApi.noFace(c)).size()));
        d.put("communicate_num", count(store, "communicates", r -> "0".equals(s(r.get("status")))
                && (me.equals(s(r.get("uid"))) || myClasses.contains(s(r.get("cid"))))));
        d.put("roll_call_num", String.valueOf(((List<?>) RollCallApi.list(c, false)).size()));
        d.put("sign_in_num", String.valueOf(arrived));
        d.put("sign_out_num", String.valueOf(arrived - signedOut));
        d.put("signing", waiting(store, "signing", school));
        d.put("appointment", appointments(store, school));
        return d;
    }

    static Object sales(Call c) {
        Map<String, Object> user = c.user();
        String me = s(user.get("id"));
        String school = school(c, user);
        Store store = c.store();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("leads", count(store, "students", r -> "1".equals(LeadApi.status(r))
                && (school.equals(s(r.get("school_id"))) || me.equals(s(r.get("sale_id"))))));
        d.put("appointment", appointments(store, school));
        d.put("signing", count(store, "apply_records", r -> "signing".equals(s(r.get("type")))
                && "0".equals(s(r.get("status"))) && me.equals(s(r.get("sale_id")))));
        d.put("door", count(store, "apply_records", r -> "door".equals(s(r.get("type")))
                && "0".equals(s(r.get("status"))) && me.equals(s(r.get("sale_id")))));
        return d;
    }

    static Object children(Call c) {
        String me = s(c.user().get("id"));
        Store store = c.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : store.where("students", r -> me.equals(s(r.get("uid"))))) {
            Map<String, Object> school = store.get("schools", s(st.get("school_id")));
            out.add(row("st_id", s(st.get("id")), "username", s(st.get("username")),
                    "school_name", school == null ? "" : s(school.get("school_name"))));
        }
        return out;
    }

    static Object child(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        String id = c.required("st_id", "请选择孩子");
        Map<String, Object> st = store.get("students", id);
        if (st == null || !("4".equals(s(user.get("type"))) ? s(user.get("id")).equals(s(st.get("uid")))
                : school(c, user).equals(s(st.get("school_id"))))) {
            throw new ApiException("学生不存在");
        }
        Map<String, Object> school = store.get("schools", s(st.get("school_id")));
        Map<String, Object> cls = store.get("classes", s(st.get("cid")));
        String cid = s(st.get("cid"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("username", s(st.get("username")));
        d.put("level", s(st.get("level")));
        d.put("school_name", school == null ? "" : s(school.get("school_name")));
        d.put("communicate_num", count(store, "communicates", r -> id.equals(s(r.get("st_id"))) && "0".equals(s(r.get("status")))));
        d.put("questionnaire_num", count(store, "questionnaire_sends", r -> !cid.isEmpty() && cid.equals(s(r.get("cid")))));
        d.put("teacher", cls == null ? new ArrayList<>() : CatalogApi.classView(store, cls).get("teacher"));
        return d;
    }

    /** apply_records of this type in the school waiting for the audit. */
    private static String waiting(Store store, String type, String school) {
        return count(store, "apply_records", r -> type.equals(s(r.get("type"))) && "0".equals(s(r.get("status")))
                && school.equals(s(r.get("school_id"))));
    }

    /** Leads and students of the school whose appointment is today. */
    private static String appointments(Store store, String school) {
        String day = LocalDate.now().toString();
        return count(store, "students", r -> school.equals(s(r.get("school_id")))
                && s(r.get("appointment_time")).startsWith(day));
    }

    private static String count(Store store, String table, Predicate<Map<String, Object>> filter) {
        return String.valueOf(store.where(table, filter).size());
    }

    private static String school(Call c, Map<String, Object> user) {
        return s(AccountApi.userData(c.store(), user).get("school_id"));
    }
}
