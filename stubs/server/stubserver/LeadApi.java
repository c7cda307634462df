// Stand-in for the app's server (not the real one): the sales pipeline - leads, follow-up, visits, signing.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

/**
 * Leads are rows of "students" with explicit states:
 * <pre>
 * status    "1" lead (潜在客户), "2" signed, waiting for the audit, "3" signed (a student; rows
 *           without a status are students too), "4" lost
 * is_contact "0" / "1" once a contact record was written
 * door      "0" no visit, "1" visit confirmed by sales, waiting for the audit, "2" visit approved,
 *           "3" visit refused
 * appointment_time  the last appointment ("yyyy-MM-dd HH:mm"), "" when none
 * sale_id   the user who added the lead; school_id its campus
 * </pre>
 * Follow-up rows: "appointments" {student_id, add_time, remarks, sale_id, school_id},
 * "contact_records" {student_id, add_time, content, type, user_id, username},
 * "apply_records" {type "signing" | "door", status "0" waiting / "1" approved / "2" refused,
 * student_id, sale_id, school_id, add_time; signing also meal_id, meal_title, total_price, remarks,
 * pay_remarks, pay_type, account, parent_uid}. The options of the forms are rows of "lead_config"
 * {kind: role | grade | loss_type | contact_type, title}.
 * <p>
 * Student/getConfig, getList, getInfo, setStudent, makeAppointment, setContactRecord,
 * setStudentLoss, confirmTheDoor, setSigning; Sale/getAppointmentToday.
 */
public final class LeadApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final int PAGE_SIZE = 10;

    private LeadApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Student/getConfig", LeadApi::config);
        s.route("Student/getList", LeadApi::list);
        s.route("Student/getInfo", LeadApi::info);
        s.route("Student/setStudent", LeadApi::save);
        s.route("Student/makeAppointment", LeadApi::appointment);
        s.route("Student/setContactRecord", LeadApi::contact);
        s.route("Student/setStudentLoss", LeadApi::loss);
        s.route("Student/confirmTheDoor", LeadApi::door);
        s.route("Student/setSigning", LeadApi::signing);
        s.route("Sale/getAppointmentToday", LeadApi::today);
    }

    static void seed(Store store) {
        String[][] config = {
                {"role", "爸爸", "妈妈", "爷爷", "奶奶", "其他"},
                {"grade", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三"},
                {"loss_type", "价格原因", "距离太远", "选择了其他机构", "暂无需求", "其他"},
                {"contact_type", "电话", "微信", "面谈"}};
        for (String[] kind : config) {
            for (int i = 1; i < kind.length; i++) {
                store.insert("lead_config", row("kind", kind[0], "title", kind[i]));
            }
        }
    }

    static Object config(Call c) {
        c.user();
        Map<String, Object> d = new LinkedHashMap<>();
        for (String kind : new String[]{"role", "grade", "loss_type", "contact_type"}) {
            List<String> titles = new ArrayList<>();
            for (Map<String, Object> r : c.store().where("lead_config", r -> kind.equals(r.get("kind")))) {
                titles.add(s(r.get("title")));
            }
            d.put(kind, titles);
        }
        return d;
    }

    /** Student/getList {page, status, channel, is_contact, keyword}: the user's leads, newest first. */
    static Object list(Call c) {
        Map<String, Object> user = c.user();
        String status = c.str("status").trim();
        String channel = c.str("channel").trim();
        String contact = c.str("is_contact").trim();
        String keyword = c.str("keyword").trim();
        List<Map<String, Object>> rows = c.store().where("students", r -> visible(user, r)
                && (status.isEmpty() || status.equals(status(r)))
                && (channel.isEmpty() || channel.equals(s(r.get("channel"))))
                && (contact.isEmpty() || contact.equals("1".equals(s(r.get("is_contact"))) ? "1" : "0"))
                && matches(c.store(), r, keyword));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> Long.parseLong(s(r.get("id")))).reversed());
        return rows(c, rows);
    }

    /** Sale/getAppointmentToday {page, keyword}: leads whose appointment is today, earliest first. */
    static Object today(Call c) {
        Map<String, Object> user = c.user();
        String day = LocalDate.now().toString();
        String keyword = c.str("keyword").trim();
        List<Map<String, Object>> rows = c.store().where("students", r -> visible(user, r)
                && s(r.get("appointment_time")).startsWith(day) && matches(c.store(), r, keyword));
        rows.sort(Comparator.comparing(r -> s(r.get("appointment_time"))));
        return rows(c, rows);
    }

    private static List<Map<String, Object>> rows(Call c, List<Map<String, Object>> rows) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", s(r.get("id")));
            d.put("username", s(r.get("username")));
            d.put("sex", sex(r));
            d.put("mobile", s(r.get("mobile")));
            d.put("parent_name", s(r.get("parent_name")));
            d.put("level", s(r.get("level")));
            d.put("channel_title", channelTitle(c.store(), r));
            d.put("status", status(r));
            d.put("status_text", statusText(r));
            d.put("appointment_time", s(r.get("appointment_time")));
            d.put("add_time", s(r.get("add_time")));
            out.add(d);
        }
        return out;
    }

    /** Student/getInfo {id}: one lead or student as StudentModel reads it. */
    static Object info(Call c) {
        c.user();
        return view(c.store(), lead(c.store(), c.required("id", "缺少客户id")));
    }

    /** Student/setStudent: no id adds a lead of the user (status "1"); an id edits that row. */
    static Object save(Call c) {
        Map<String, Object> user = c.user();
        String id = c.str("id").trim();
        Map<String, Object> values = new LinkedHashMap<>();
        String[][] keys = {{"username", "username"}, {"sex", "sex"}, {"mobile", "mobile"},
                {"parent_name", "parent_name"}, {"role", "role"}, {"channel", "channel"}, {"avatar", "avatar"},
                {"school_id", "school_id"}, {"birthday", "birthday"}, {"grade", "level"}, {"province", "province"},
                {"city", "city"}, {"district", "district"}, {"address", "address"}, {"remarks", "remarks"},
                {"in_school", "attend_school"}, {"in_class", "in_class"}, {"telephone", "telephone"}};
        for (String[] k : keys) {
            if (c.body().has(k[0]) && !c.body().get(k[0]).isJsonNull()) {
                values.put(k[1], c.str(k[0]).trim());
            }
        }
        if (values.containsKey("sex")) {
            values.put("sex", String.valueOf(sex(values)));
        }
        Store store = c.store();
        if (id.isEmpty() || "0".equals(id)) {
            c.required("username", "请输入学生姓名");
            c.required("mobile", "请输入手机号");
            if (s(values.get("school_id")).isEmpty() || "0".equals(values.get("school_id"))) {
                values.put("school_id", s(user.get("school_id")));
            }
            values.put("status", "1");
            values.put("is_contact", "0");
            values.put("door", "0");
            values.put("appointment_time", "");
            values.put("sale_id", s(user.get("id")));
            values.put("add_time", now());
            return StubServer.Reply.of(view(store, store.insert("students", values)), "添加成功");
        }
        if (values.containsKey("username") && s(values.get("username")).isEmpty()) {
            throw new ApiException("请输入学生姓名");
        }
        synchronized (store) {
            lead(store, id);
            return StubServer.Reply.of(view(store, store.update("students", id, values)), "修改成功");
        }
    }

    /** Student/makeAppointment {id, add_time, remarks}. */
    static Object appointment(Call c) {
        Map<String, Object> user = c.user();
        String time = c.required("add_time", "请选择预约时间");
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = following(store, c.required("id", "缺少客户id"));
            store.insert("appointments", row("student_id", r.get("id"), "add_time", time,
                    "remarks", c.str("remarks").trim(), "sale_id", s(user.get("id")), "school_id", s(r.get("school_id"))));
            store.update("students", r.get("id"), row("appointment_time", time));
        }
        return StubServer.Reply.of(null, "预约成功");
    }

    /** Student/setContactRecord {id, add_time, content, type}. */
    static Object contact(Call c) {
        Map<String, Object> user = c.user();
        String content = c.required("content", "请输入联系内容");
        String time = c.str("add_time").trim();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = lead(store, c.required("id", "缺少客户id"));
            store.insert("contact_records", row("student_id", r.get("id"), "add_time", time.isEmpty() ? now() : time,
                    "content", content, "type", c.str("type").trim(), "user_id", s(user.get("id")),
                    "username", s(user.get("username"))));
            store.update("students", r.get("id"), row("is_contact", "1"));
        }
        return StubServer.Reply.of(null, "添加成功");
    }

    /** Student/setStudentLoss {id, loss_reason, loss_type}: the lead leaves the pipeline (status "4"). */
    static Object loss(Call c) {
        c.user();
        String reason = c.required("loss_reason", "请输入流失原因");
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = following(store, c.required("id", "缺少客户id"));
            store.update("students", r.get("id"), row("status", "4", "loss_reason", reason,
                    "loss_type", c.str("loss_type").trim()));
        }
        return StubServer.Reply.of(null, "提交成功");
    }

    /** Student/confirmTheDoor {id, school_id}: the visit waits for the audit (apply_records type "door"). */
    static Object door(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = following(store, c.required("id", "缺少客户id"));
            if ("1".equals(s(r.get("door")))) {
                throw new ApiException("已确认上门，等待审核");
            }
            if ("2".equals(s(r.get("door")))) {
                throw new ApiException("该客户已上门");
            }
            store.insert("apply_records", row("type", "door", "status", "0", "student_id", r.get("id"),
                    "sale_id", s(user.get("id")), "school_id", schoolOf(c, r), "add_time", now()));
            store.update("students", r.get("id"), row("door", "1"));
        }
        return StubServer.Reply.of(null, "确认上门成功");
    }

    /**
     * Student/setSigning {id, meal_id, school_id, remarks, pay_remarks, pay_type, parent_uid | account}:
     * a signing waiting for the audit (apply_records type "signing"); the lead becomes status "2".
     */
    static Object signing(Call c) {
        Map<String, Object> user = c.user();
        String mealId = c.required("meal_id", "请选择套餐");
        String parentUid = c.str("parent_uid").trim();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = lead(store, c.required("id", "缺少客户id"));
            if (!"1".equals(status(r))) {
                throw new ApiException("该客户当前不能签约");
            }
            Map<String, Object> meal = store.get("meals", mealId);
            if (meal == null) {
                throw new ApiException("套餐不存在");
            }
            if (!parentUid.isEmpty()) {
                Map<String, Object> parent = store.get("users", parentUid);
                if (parent == null || !"4".equals(s(parent.get("type")))) {
                    throw new ApiException("家长账号不存在");
                }
            }
            String school = schoolOf(c, r);
            store.insert("apply_records", row("type", "signing", "status", "0", "student_id", r.get("id"),
                    "sale_id", s(user.get("id")), "school_id", school, "add_time", now(),
                    "meal_id", mealId, "meal_title", s(meal.get("title")), "total_price", s(meal.get("price")),
                    "remarks", c.str("remarks").trim(), "pay_remarks", c.str("pay_remarks").trim(),
                    "pay_type", c.str("pay_type").trim(), "account", c.str("account").trim(), "parent_uid", parentUid));
            store.update("students", r.get("id"), row("status", "2", "school_id", school, "meal_id", mealId,
                    "meal_title", s(meal.get("title"))));
        }
        return StubServer.Reply.of(null, "签约已提交，等待审核");
    }

    /** The row as StudentModel (and EditStudentInfoTeacherActivity) reads it. */
    static Map<String, Object> view(Store store, Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", s(r.get("id")));
        d.put("username", s(r.get("username")));
        d.put("sex", sex(r));
        for (String k : new String[]{"avatar", "mobile", "parent_name", "role", "attend_school", "class_title",
                "meal_title", "level", "province", "city", "district", "address", "remarks", "cid", "school_id",
                "is_archives", "channel", "birthday", "in_class", "telephone", "appointment_time", "add_time"}) {
            d.put(k, s(r.get(k)));
        }
        d.put("channel_title", channelTitle(store, r));
        d.put("status", status(r));
        d.put("status_text", statusText(r));
        return d;
    }

    /** "1" lead, "2" signing waits for the audit, "3" signed (also rows without a status), "4" lost. */
    public static String status(Map<String, Object> r) {
        String st = s(r.get("status"));
        return st.isEmpty() ? "3" : st;
    }

    static String statusText(Map<String, Object> r) {
        switch (status(r)) {
            case "2":
                return "签约待审核";
            case "3":
                return "已签约";
            case "4":
                return "已流失";
            default:
                break;
        }
        String door = s(r.get("door"));
        if ("1".equals(door)) {
            return "已上门，待审核";
        }
        if ("2".equals(door)) {
            return "已上门";
        }
        if (!s(r.get("appointment_time")).isEmpty()) {
            return "已预约上门";
        }
        return "1".equals(s(r.get("is_contact"))) ? "已联系" : "待跟进";
    }

    /** 1 boy, 2 girl, 0 not given ("男"/"女" of older rows too). */
    static int sex(Map<String, Object> r) {
        String v = s(r.get("sex")).trim();
        if ("1".equals(v) || "男".equals(v)) {
            return 1;
        }
        return "2".equals(v) || "女".equals(v) ? 2 : 0;
    }

    private static String channelTitle(Store store, Map<String, Object> r) {
        Map<String, Object> src = s(r.get("channel")).isEmpty() ? null : store.get("sources", r.get("channel"));
        return src == null ? "" : s(src.get("title"));
    }

    /** Rows of the user's school, and rows the user added. */
    private static boolean visible(Map<String, Object> user, Map<String, Object> r) {
        String school = s(user.get("school_id"));
        return (!school.isEmpty() && !"0".equals(school) && school.equals(s(r.get("school_id"))))
                || s(user.get("id")).equals(s(r.get("sale_id")));
    }

    private static boolean matches(Store store, Map<String, Object> r, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String k : new String[]{"username", "mobile", "parent_name", "level"}) {
            if (s(r.get(k)).contains(keyword)) {
                return true;
            }
        }
        return channelTitle(store, r).contains(keyword);
    }

    private static Map<String, Object> lead(Store store, String id) {
        Map<String, Object> r = store.get("students", id);
        if (r == null) {
            throw new ApiException("客户不存在");
        }
        return r;
    }

    /** A lead still followed up (status "1"). */
    private static Map<String, Object> following(Store store, String id) {
        Map<String, Object> r = lead(store, id);
        if (!"1".equals(status(r))) {
            throw new ApiException("该客户不在跟进中");
        }
        return r;
    }

    /** The school sent, else the lead's campus, else the user's school. */
    private static String schoolOf(Call c, Map<String, Object> r) {
        String school = c.str("school_id").trim();
        if (school.isEmpty() || "0".equals(school)) {
            school = s(r.get("school_id"));
        }
        if (school.isEmpty() || "0".equals(school)) {
            school = s(c.user().get("school_id"));
        }
        if (c.store().get("schools", school) == null) {
            throw new ApiException("学校不存在");
        }
        return school;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
