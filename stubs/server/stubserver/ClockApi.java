// Stand-in for the app's server (not the real one): the school's attendance rule and the staff's clock-ins.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * School/getClockSet {id} -> {to_work_time, off_work_time, week: [{is_select}] Monday first}
 * (AttendanceSetModel); School/setClockSet {week, to_work_time, off_work_time, id} keeps the seven
 * is_select flags in the order sent. Teacher/getClockIn {} -> {type, today, to_work_time,
 * off_work_time} (GetClockInModel): type 1 = on-duty punch due, 2 = off-duty punch due (the
 * on-duty one done, or missed once the rule's off-work time has passed: to_work_time ""), 3 = both
 * done; Teacher/setClockIn {} makes the punch that is due now. Page /home/clock_in/index?token=
 * (own) or ?uid= (that user), optional &month=yyyy-MM: the month's clock-ins as a table, each past
 * workday marked 正常, 迟到, 早退, 上班缺卡/下班缺卡 or (no record) 缺勤, other days 休息.
 * Tables: "clock_sets" (school_id, to_work_time, off_work_time, week = seven 0/1 digits) and
 * "clock_ins" (uid, school_id, date, to_work_time, off_work_time; times HH:mm, "" when none).
 * A school without a clock_sets row works 09:00-18:00, Monday to Friday.
 */
public final class ClockApi {
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter LOOSE = DateTimeFormatter.ofPattern("H:m");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ClockApi() {
    }

    public static void register(StubServer s) {
        s.route("School/getClockSet", ClockApi::getSet);
        s.route("School/setClockSet", ClockApi::setSet);
        s.route("Teacher/getClockIn", ClockApi::getClockIn);
        s.route("Teacher/setClockIn", ClockApi::setClockIn);
        s.page("clock_in/index", ClockApi::page);
    }

    /** The school asked for, when the user manages it; "" or "0" means the user's own school. */
    private static String school(Call c) {
        Map<String, Object> user = c.user();
        String id = c.str("id").trim();
        if (id.isEmpty() || "0".equals(id)) {
            id = AccountApi.s(user.get("school_id"));
        }
        if (!SchoolApi.managed(c.store(), user).contains(id)) {
            throw new ApiException("学校不存在");
        }
        return id;
    }

    /** The school's rule row, or the default one when none was saved. */
    static Map<String, Object> rule(Store store, String schoolId) {
        Map<String, Object> r = store.find("clock_sets", "school_id", schoolId);
        return r != null ? r : Store.row("school_id", schoolId, "to_work_time", "09:00",
                "off_work_time", "18:00", "week", "1111100");
    }

    static Object getSet(Call c) {
        return view(rule(c.store(), school(c)));
    }

    static Object setSet(Call c) {
        String school = school(c);
        JsonElement w = c.body().get("week");
        if (w == null || !w.isJsonArray() || w.getAsJsonArray().size() != WEEK.length) {
            throw new ApiException("考勤日期有误");
        }
        StringBuilder week = new StringBuilder();
        for (JsonElement day : (JsonArray) w) {
            JsonElement sel = day.isJsonObject() ? day.getAsJsonObject().get("is_select") : null;
            week.append(sel != null && sel.isJsonPrimitive() && "1".equals(sel.getAsString()) ? '1' : '0');
        }
        if (week.indexOf("1") < 0) {
            throw new ApiException("请选择考勤日期");
        }
        LocalTime start = time(c.required("to_work_time", "请设置考勤时间"));
        LocalTime end = time(c.required("off_work_time", "请设置考勤时间"));
        if (!end.isAfter(start)) {
            throw new ApiException("结束时间不能小于开始时间");
        }
        Map<String, Object> values = Store.row("school_id", school, "to_work_time", start.format(HM),
                "off_work_time", end.format(HM), "week", week.toString());
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> old = store.find("clock_sets", "school_id", school);
            Map<String, Object> saved = old == null ? store.insert("clock_sets", values)
                    : store.update("clock_sets", old.get("id"), values);
            return StubServer.Reply.of(view(saved), "设置成功");
        }
    }

    private static LocalTime time(String s) {
        try {
            return LocalTime.parse(s.trim(), LOOSE);
        } catch (DateTimeParseException e) {
            throw new ApiException("考勤时间格式错误");
        }
    }

    private static Map<String, Object> view(Map<String, Object> r) {
        List<Map<String, Object>> week = new ArrayList<>();
        String flags = AccountApi.s(r.get("week"));
        for (int i = 0; i < WEEK.length; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("is_select", i < flags.length() && flags.charAt(i) == '1' ? 1 : 0);
            week.add(day);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("to_work_time", AccountApi.s(r.get("to_work_time")));
        d.put("off_work_time", AccountApi.s(r.get("off_work_time")));
        d.put("week", week);
        return d;
    }

    /** The signed-in user, who must belong to a school. */
    private static Map<String, Object> staff(Call c) {
        Map<String, Object> user = c.user();
        String school = AccountApi.s(user.get("school_id"));
        if (school.isEmpty() || "0".equals(school)) {
            throw new ApiException("当前账号没有所属学校");
        }
        return user;
    }

    private static Map<String, Object> record(Store store, Object uid, LocalDate date) {
        String id = AccountApi.s(uid);
        String day = date.toString();
        return store.first("clock_ins", r -> id.equals(r.get("uid")) && day.equals(r.get("date")));
    }

    /** 1, 2 or 3 as the class comment says, for today's record (or none) at this time. */
    private static int type(Map<String, Object> rec, Map<String, Object> rule, LocalTime now) {
        if (rec != null && !AccountApi.s(rec.get("off_work_time")).isEmpty()) {
            return 3;
        }
        if (rec != null || !now.isBefore(LocalTime.parse(AccountApi.s(rule.get("off_work_time")), HM))) {
            return 2;
        }
        return 1;
    }

    static Object getClockIn(Call c) {
        Map<String, Object> user = staff(c);
        Store store = c.store();
        LocalDate today = LocalDate.now();
        Map<String, Object> rec = record(store, user.get("id"), today);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", type(rec, rule(store, AccountApi.s(user.get("school_id"))), LocalTime.now()));
        d.put("today", today + " " + WEEK[today.getDayOfWeek().getValue() - 1]);
        d.put("to_work_time", rec == null ? "" : AccountApi.s(rec.get("to_work_time")));
        d.put("off_work_time", rec == null ? "" : AccountApi.s(rec.get("off_work_time")));
        return d;
    }

    static Object setClockIn(Call c) {
        Map<String, Object> user = staff(c);
        Store store = c.store();
        String school = AccountApi.s(user.get("school_id"));
        LocalDate today = LocalDate.now();
        LocalTime now = LocalTime.now();
        String time = now.format(HM);
        synchronized (store) {
            Map<String, Object> rec = record(store, user.get("id"), today);
            switch (type(rec, rule(store, school), now)) {
                case 1:
                    store.insert("clock_ins", Store.row("uid", AccountApi.s(user.get("id")), "school_id", school,
                            "date", today.toString(), "to_work_time", time, "off_work_time", ""));
                    return StubServer.Reply.of(null, "上班打卡成功");
                case 2:
                    if (rec == null) {
                        store.insert("clock_ins", Store.row("uid", AccountApi.s(user.get("id")), "school_id", school,
                                "date", today.toString(), "to_work_time", "", "off_work_time", time));
                    } else {
                        store.update("clock_ins", rec.get("id"), Store.row("off_work_time", time));
                    }
                    return StubServer.Reply.of(null, "下班打卡成功");
                default:
                    throw new ApiException("今日已打卡");
            }
        }
    }

    /** The month table of the ?uid= user, else of the ?token= user; null (404) when neither is known. */
    static String page(Call c) {
        Store store = c.store();
        String uid = c.str("uid").trim();
        Map<String, Object> user = uid.isEmpty() ? c.userOrNull() : store.get("users", uid);
        if (user == null) {
            return null;
        }
        YearMonth month;
        try {
            month = c.str("month").isBlank() ? YearMonth.now() : YearMonth.parse(c.str("month").trim());
        } catch (DateTimeParseException e) {
            month = YearMonth.now();
        }
        Map<String, Object> rule = rule(store, AccountApi.s(user.get("school_id")));
        LocalTime start = LocalTime.parse(AccountApi.s(rule.get("to_work_time")), HM);
        LocalTime end = LocalTime.parse(AccountApi.s(rule.get("off_work_time")), HM);
        String flags = AccountApi.s(rule.get("week"));
        LocalDate today = LocalDate.now();
        String who = uid.isEmpty() ? "token=" + esc(c.token()) : "uid=" + esc(uid);

        StringBuilder rows = new StringBuilder();
        int present = 0;
        int late = 0;
        int early = 0;
        int missing = 0;
        int absent = 0;
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate date = month.atDay(d);
            int dow = date.getDayOfWeek().getValue() - 1;
            Map<String, Object> rec = record(store, user.get("id"), date);
            String to = rec == null ? "" : AccountApi.s(rec.get("to_work_time"));
            String off = rec == null ? "" : AccountApi.s(rec.get("off_work_time"));
            boolean closed = date.isBefore(today) || (date.equals(today) && !LocalTime.now().isBefore(end));
            List<String> state = new ArrayList<>();
            if (date.isAfter(today)) {
                state.add("");
            } else if (dow >= flags.length() || flags.charAt(dow) != '1') {
                state.add("休息");
            } else if (rec == null) {
                if (closed) {
                    state.add("缺勤");
                    absent++;
                }
            } else {
                present++;
                if (to.isEmpty()) {
                    if (closed) {
                        state.add("上班缺卡");
                        missing++;
                    }
                } else if (LocalTime.parse(to, HM).isAfter(start)) {
                    state.add("迟到");
                    late++;
                }
                if (off.isEmpty()) {
                    if (closed) {
                        state.add("下班缺卡");
                        missing++;
                    }
                } else if (LocalTime.parse(off, HM).isBefore(end)) {
                    state.add("早退");
                    early++;
                }
                if (state.isEmpty() && !to.isEmpty() && !off.isEmpty()) {
                    state.add("正常");
                }
            }
            rows.append("<tr><td>").append(date).append("</td><td>").append(WEEK[dow])
                    .append("</td><td>").append(to).append("</td><td>").append(off)
                    .append("</td><td>").append(String.join("、", state)).append("</td></tr>");
        }
        String body = "<p>" + esc(AccountApi.s(user.get("username"))) + " · "
                + month.getYear() + "年" + month.getMonthValue() + "月</p>"
                + "<p>考勤时间 " + rule.get("to_work_time") + "-" + rule.get("off_work_time")
                + "</p><p>出勤 " + present + " 天，缺勤 " + absent + " 天，迟到 " + late + " 次，早退 " + early + " 次，缺卡 " + missing + " 次</p>"
                + "<p><a href=\"?" + who + "&month=" + month.minusMonths(1) + "\">上个月</a> "
                + "<a href=\"?" + who + "&month=" + month.plusMonths(1) + "\">下个月</a></p>"
                + "<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>日期</th><th>星期</th>"
                + "<th>上班</th><th>下班</th><th>状态</th></tr>" + rows + "</table>";
        return StubServer.html("考勤月历", body);
    }

    private static String esc(String s) {
        return StubServer.escape(s);
    }
}
