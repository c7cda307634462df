// Stand-in for the app's server (not the real one): audits of signings and door visits (签约审核,
// 上门审核) and the sales figures made of the approved signings (数据中心, 个人业绩).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

/**
 * Works on the "apply_records" LeadApi writes (status "0" waiting, "1" approved, "2" refused).
 * <pre>
 * apply_record/getSigningList, getDoorList {page, status, sid}: records of that type and status of
 *     school sid (else the user's school; sales staff, type 3, see their own), newest first, 10 a page
 * apply_record/getSigningInfo {id}: one signing as AuditDetailModel reads it
 * apply_record/confirmSigning {id, pay_price, pay_type, account, uid, pay_remarks}: approved with the
 *     confirmed amount; the lead becomes a student (status "3") of the parent uid (else the parent
 *     whose account was typed)
 * apply_record/notSigning {id, reason}: refused; the lead is followed up again (status "1")
 * apply_record/confirmDoor {id, remarks}: approved, students.door "2"
 * apply_record/notDoor {id, reason}: refused, students.door "3"
 * </pre>
 * Seeds one approved signing: student 1, 全年托管套餐 9800.00 by sales 3 on 2024-02-15 (the paid order
 * of OrderApi).
 * <p>
 * Figures come from approved signings (type "signing", status "1"): each counts on the day it was
 * made (add_time) with its confirmed amount (pay_price, else total_price). A range is
 * start_time..end_time inclusive, sent as "yyyy-MM-dd" or "yyyy/MM/dd"; an empty start is the first
 * of this month, an empty end today. last_month_comparison is the range's total minus the total of
 * the same range a month earlier. The ranking holds the sales staff (type 3) of the school and
 * everyone with signings in the range, highest amount first: [{uid, username, avatar, count,
 * total_price}].
 * <pre>
 * Sale/getAchievement {start_time, end_time}: the user's own figures in their school
 *     (AchievementModel: self_achievement, self_count, self_name, self_avatar, self_ranking "第N名",
 *     last_month_comparison, start_time, end_time "yyyy-MM-dd", data_list = the ranking)
 * Sale/getSchoolAchievementList {start_time, end_time, school_id}: {last_month_comparison,
 *     start_time, end_time "yyyy/MM/dd", total_price, count, list = the ranking}
 * Sale/getSaleAchievementList {start_time, end_time, uid, school_id}: {username, avatar, count,
 *     total_price, start_time, end_time, list: [{pay_price, create_time}] newest first}
 * </pre>
 */
public final class AuditApi {
    private static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    private AuditApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("apply_record/getSigningList", c -> list(c, "signing"));
        s.route("apply_record/getDoorList", c -> list(c, "door"));
        s.route("apply_record/getSigningInfo", AuditApi::info);
        s.route("apply_record/confirmSigning", AuditApi::confirmSigning);
        s.route("apply_record/notSigning", AuditApi::notSigning);
        s.route("apply_record/confirmDoor", AuditApi::confirmDoor);
        s.route("apply_record/notDoor", AuditApi::notDoor);
        s.route("Sale/getAchievement", AuditApi::own);
        s.route("Sale/getSchoolAchievementList", AuditApi::school);
        s.route("Sale/getSaleAchievementList", AuditApi::seller);
    }

    static void seed(Store store) {
        store.insert("apply_records", row("type", "signing", "status", "1", "student_id", "1", "sale_id", "3",
                "school_id", Seed.SCHOOL_ID, "add_time", "2024-02-15 14:05", "meal_id", "2",
                "meal_title", "全年托管套餐", "total_price", "9800.00", "pay_price", "9800.00", "remarks", "",
                "pay_remarks", "", "pay_type", "1", "account", "parent", "parent_uid", "4",
                "audit_time", "2024-02-15 16:00"));
    }

    static Object list(Call c, String type) {
        Map<String, Object> user = c.user();
        String status = c.str("status").trim();
        String sid = c.str("sid").trim().isEmpty() || "0".equals(c.str("sid").trim())
                ? s(user.get("school_id")) : c.str("sid").trim();
        boolean sales = "3".equals(s(user.get("type")));
        String uid = s(user.get("id"));
        Store store = c.store();
        List<Map<String, Object>> rows = store.where("apply_records", r -> type.equals(r.get("type"))
                && (status.isEmpty() || status.equals(s(r.get("status"))))
                && (sales ? uid.equals(s(r.get("sale_id"))) : sid.equals(s(r.get("school_id")))));
        Collections.reverse(rows);
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * LeadApi.PAGE_SIZE; i < Math.min(rows.size(), page * LeadApi.PAGE_SIZE); i++) {
            out.add(view(store, rows.get(i)));
        }
        return out;
    }

    /** A record as SigningListModel / DropAuditModel read it. */
    static Map<String, Object> view(Store store, Map<String, Object> r) {
        Map<String, Object> st = student(store, r);
        Map<String, Object> sale = store.get("users", s(r.get("sale_id")));
        boolean door = "door".equals(r.get("type"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", s(r.get("id")));
        d.put("student_name", s(st.get("username")));
        d.put("parent_name", s(st.get("parent_name")));
        d.put("mobile", s(st.get("mobile")));
        d.put("sale_name", sale == null ? "" : s(sale.get("username")));
        d.put("add_time", s(r.get("add_time")));
        d.put("status", s(r.get("status")));
        String[] texts = door ? new String[]{"已上门，待审核", "已上门，审核通过", "已拒绝"}
                : new String[]{"待审核", "已通过", "已拒绝"};
        d.put("status_text", texts["1".equals(s(r.get("status"))) ? 1 : "2".equals(s(r.get("status"))) ? 2 : 0]);
        if (door) {
            Map<String, Object> src = s(st.get("channel")).isEmpty() ? null : store.get("sources", st.get("channel"));
            d.put("channel_title", src == null ? "" : s(src.get("title")));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> cr : store.where("contact_records", x -> s(r.get("student_id")).equals(s(x.get("student_id"))))) {
                records.add(row("add_time", s(cr.get("add_time")), "content", s(cr.get("content")),
                        "type", s(cr.get("type")), "username", s(cr.get("username"))));
            }
            d.put("contact_records", records);
        } else {
            d.put("meal_title", s(r.get("meal_title")));
            d.put("total_price", s(r.get("total_price")));
        }
        return d;
    }

    static Object info(Call c) {
        c.user();
        Store store = c.store();
        Map<String, Object> r = record(store, c.required("id", "缺少记录id"), "signing");
        Map<String, Object> st = student(store, r);
        Map<String, Object> linked = s(st.get("uid")).isEmpty() ? null : store.get("users", st.get("uid"));
        Map<String, Object> chosen = s(r.get("parent_uid")).isEmpty() ? null : store.get("users", r.get("parent_uid"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", s(r.get("id")));
        d.put("student_name", s(st.get("username")));
        d.put("sex", LeadApi.sex(st));
        d.put("parent_name", s(st.get("parent_name")));
        d.put("mobile", s(st.get("mobile")));
        d.put("attend_school", s(st.get("attend_school")));
        d.put("order", row("meal_title", s(r.get("meal_title")), "total_price", s(r.get("total_price"))));
        d.put("remarks", s(r.get("remarks")));
        d.put("pay_remarks", s(r.get("pay_remarks")));
        d.put("pay_type", "2".equals(s(r.get("pay_type"))) ? 2 : 1);
        d.put("parent_id", linked == null ? "0" : s(linked.get("id")));
        d.put("account", linked == null ? "" : s(linked.get("account")));
        d.put("parent_uid", chosen == null ? "0" : s(chosen.get("id")));
        d.put("parent_account", chosen == null ? s(r.get("account")) : s(chosen.get("account")));
        return d;
    }

    static Object confirmSigning(Call c) {
        Map<String, Object> user = c.user();
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.required("pay_price", "请输入确认金额")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiException("金额格式不正确");
        }
        String uid = c.str("uid").trim();
        String account = c.str("account").trim();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = waiting(store, c.required("id", "缺少记录id"), "signing");
            Map<String, Object> parent = !uid.isEmpty() ? store.get("users", uid) : account.isEmpty() ? null
                    : store.first("users", u -> "4".equals(s(u.get("type"))) && account.equals(s(u.get("account"))));
            if (!uid.isEmpty() && (parent == null || !"4".equals(s(parent.get("type"))))) {
                throw new ApiException("家长账号不存在");
            }
            store.update("apply_records", r.get("id"), row("status", "1", "pay_price", amount.toPlainString(),
                    "pay_type", c.str("pay_type").trim(), "account", account,
                    "parent_uid", parent == null ? "" : s(parent.get("id")), "pay_remarks", c.str("pay_remarks").trim(),
                    "audit_time", LeadApi.now(), "auditor_id", s(user.get("id"))));
            Map<String, Object> changes = row("status", "3");
            if (parent != null) {
                changes.put("uid", s(parent.get("id")));
            }
            store.update("students", r.get("student_id"), changes);
        }
        return StubServer.Reply.of(null, "审核成功");
    }

    static Object notSigning(Call c) {
        return refuse(c, "signing", row("status", "1"));
    }

    static Object confirmDoor(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = waiting(store, c.required("id", "缺少记录id"), "door");
            store.update("apply_records", r.get("id"), row("status", "1", "remarks", c.str("remarks").trim(),
                    "audit_time", LeadApi.now(), "auditor_id", s(user.get("id"))));
            store.update("students", r.get("student_id"), row("door", "2"));
        }
        return StubServer.Reply.of(null, "审核成功");
    }

    static Object notDoor(Call c) {
        return refuse(c, "door", row("door", "3"));
    }

    /** Refuses a waiting record with the reason sent and applies the changes to its lead. */
    private static Object refuse(Call c, String type, Map<String, Object> studentChanges) {
        Map<String, Object> user = c.user();
        String reason = c.required("reason", "请输入拒绝原因");
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = waiting(store, c.required("id", "缺少记录id"), type);
            store.update("apply_records", r.get("id"), row("status", "2", "reason", reason,
                    "audit_time", LeadApi.now(), "auditor_id", s(user.get("id"))));
            store.update("students", r.get("student_id"), studentChanges);
        }
        return StubServer.Reply.of(null, "已拒绝");
    }

    private static Map<String, Object> record(Store store, String id, String type) {
        Map<String, Object> r = store.get("apply_records", id);
        if (r == null || !type.equals(r.get("type"))) {
            throw new ApiException("signing".equals(type) ? "签约记录不存在" : "上门记录不存在");
        }
        return r;
    }

    private static Map<String, Object> waiting(Store store, String id, String type) {
        Map<String, Object> r = record(store, id, type);
        if (!"0".equals(s(r.get("status")))) {
            throw new ApiException("signing".equals(type) ? "该签约已审核" : "该上门已审核");
        }
        return r;
    }

    private static Map<String, Object> student(Store store, Map<String, Object> r) {
        Map<String, Object> st = store.get("students", s(r.get("student_id")));
        return st == null ? new LinkedHashMap<>() : st;
    }

    /** Sale/getAchievement. */
    static Object own(Call c) {
        Map<String, Object> user = c.user();
        String school = s(user.get("school_id"));
        String uid = s(user.get("id"));
        LocalDate[] range = range(c);
        List<Map<String, Object>> rows = signings(c.store(), school, uid, range[0], range[1]);
        List<Map<String, Object>> before = signings(c.store(), school, uid, range[0].minusMonths(1), range[1].minusMonths(1));
        List<Map<String, Object>> ranking = ranking(c.store(), school, signings(c.store(), school, "", range[0], range[1]));
        int place = 0;
        while (place < ranking.size() && !uid.equals(ranking.get(place).get("uid"))) {
            place++;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("start_time", range[0].toString());
        d.put("end_time", range[1].toString());
        d.put("self_name", s(user.get("username")));
        d.put("self_avatar", s(user.get("avatar")));
        d.put("self_achievement", money(total(rows)));
        d.put("self_count", String.valueOf(rows.size()));
        d.put("self_ranking", place < ranking.size() ? "第" + (place + 1) + "名" : "未上榜");
        d.put("last_month_comparison", money(total(rows).subtract(total(before))));
        d.put("data_list", ranking);
        return d;
    }

    /** Sale/getSchoolAchievementList. */
    static Object school(Call c) {
        String school = schoolOf(c);
        LocalDate[] range = range(c);
        List<Map<String, Object>> rows = signings(c.store(), school, "", range[0], range[1]);
        List<Map<String, Object>> before = signings(c.store(), school, "", range[0].minusMonths(1), range[1].minusMonths(1));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("last_month_comparison", money(total(rows).subtract(total(before))));
        d.put("start_time", range[0].format(SLASH));
        d.put("end_time", range[1].format(SLASH));
        d.put("total_price", money(total(rows)));
        d.put("count", String.valueOf(rows.size()));
        d.put("list", ranking(c.store(), school, rows));
        return d;
    }

    /** Sale/getSaleAchievementList. */
    static Object seller(Call c) {
        String school = schoolOf(c);
        String uid = c.required("uid", "缺少销售id");
        Map<String, Object> seller = c.store().get("users", uid);
        if (seller == null) {
            throw new ApiException("销售不存在");
        }
        LocalDate[] range = range(c);
        List<Map<String, Object>> rows = signings(c.store(), school, uid, range[0], range[1]);
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("add_time"))).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            list.add(row("pay_price", money(amount(r)), "create_time", s(r.get("add_time"))));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("username", s(seller.get("username")));
        d.put("avatar", s(seller.get("avatar")));
        d.put("count", String.valueOf(rows.size()));
        d.put("total_price", money(total(rows)));
        d.put("start_time", range[0].format(SLASH));
        d.put("end_time", range[1].format(SLASH));
        d.put("list", list);
        return d;
    }

    /** Approved signings of the school (of one seller unless uid is "") made within the range. */
    private static List<Map<String, Object>> signings(Store store, String school, String uid, LocalDate start, LocalDate end) {
        return store.where("apply_records", r -> "signing".equals(r.get("type")) && "1".equals(s(r.get("status")))
                && school.equals(s(r.get("school_id"))) && (uid.isEmpty() || uid.equals(s(r.get("sale_id"))))
                && s(r.get("add_time")).length() >= 10
                && s(r.get("add_time")).substring(0, 10).compareTo(start.toString()) >= 0
                && s(r.get("add_time")).substring(0, 10).compareTo(end.toString()) <= 0);
    }

    private static List<Map<String, Object>> ranking(Store store, String school, List<Map<String, Object>> rows) {
        Map<String, List<Map<String, Object>>> bySeller = new LinkedHashMap<>();
        for (Map<String, Object> u : store.where("users", u -> "3".equals(s(u.get("type"))) && school.equals(s(u.get("school_id"))))) {
            bySeller.put(s(u.get("id")), new ArrayList<>());
        }
        for (Map<String, Object> r : rows) {
            bySeller.computeIfAbsent(s(r.get("sale_id")), k -> new ArrayList<>()).add(r);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        bySeller.forEach((uid, own) -> {
            Map<String, Object> u = store.get("users", uid);
            out.add(row("uid", uid, "username", u == null ? "" : s(u.get("username")),
                    "avatar", u == null ? "" : s(u.get("avatar")), "count", String.valueOf(own.size()),
                    "total_price", money(total(own))));
        });
        out.sort(Comparator.comparing((Map<String, Object> r) -> new BigDecimal(s(r.get("total_price"))))
                .thenComparing(r -> Integer.parseInt(s(r.get("count")))).reversed());
        return out;
    }

    private static LocalDate[] range(Call c) {
        LocalDate today = LocalDate.now();
        LocalDate start = date(c.str("start_time"), today.withDayOfMonth(1));
        LocalDate end = date(c.str("end_time"), today);
        if (start.isAfter(end)) {
            throw new ApiException("开始时间不能晚于结束时间");
        }
        return new LocalDate[]{start, end};
    }

    private static LocalDate date(String value, LocalDate empty) {
        if (value.trim().isEmpty()) {
            return empty;
        }
        try {
            return LocalDate.parse(value.trim().replace('/', '-'));
        } catch (DateTimeParseException e) {
            throw new ApiException("时间格式不正确");
        }
    }

    private static String schoolOf(Call c) {
        String user = s(c.user().get("school_id"));
        String school = c.str("school_id").trim();
        return school.isEmpty() || "0".equals(school) ? user : school;
    }

    private static BigDecimal amount(Map<String, Object> r) {
        String v = s(r.get("pay_price")).isEmpty() ? s(r.get("total_price")) : s(r.get("pay_price"));
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal total(List<Map<String, Object>> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            sum = sum.add(amount(r));
        }
        return sum;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
