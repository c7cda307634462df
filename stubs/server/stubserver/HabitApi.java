// Stand-in for the app's server (not the real one): 学霸习惯, habit plans for students scored day by day.
package stubserver;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Habit/getHabitCategory {} -> [{id, title}] (table habit_categories);
 * Habit/getHabitList {cid, page} -> the habits of category cid, all of them [{id, title, sel}];
 * Habit/setStudentHabit {st_ids, title, hids, start_time, end_time} gives each student a plan with
 * a day to score for each habit from start to end;
 * Habit/getStudentHabitList {st_id, page} -> the student's plans, newest first, all on page 1
 * [{id, title, habit (titles), start_time, end_time}] (GoodsStudentHabitModel);
 * Habit/getStudentHabitInfo {id} -> per habit of plan id [{hid, title, student_list:[{id, time,
 * score}]}] (HabitDetailsModel, one entry a day); Habit/setHabitScore {id (day), hid, score 1..5}.
 * Tables: student_habits {id, st_id, title, hids, start_time, end_time, uid, add_time};
 * habit_scores {id, plan_id, hid, time, score}.
 */
public final class HabitApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private HabitApi() {
    }

    public static void register(StubServer s) {
        s.route("Habit/getHabitCategory", HabitApi::categories);
        s.route("Habit/getHabitList", HabitApi::habits);
        s.route("Habit/setStudentHabit", HabitApi::assign);
        s.route("Habit/getStudentHabitList", HabitApi::plans);
        s.route("Habit/getStudentHabitInfo", HabitApi::plan);
        s.route("Habit/setHabitScore", HabitApi::score);
    }

    static Object categories(Call c) {
        c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("habit_categories")) {
            out.add(row("id", s(r.get("id")), "title", s(r.get("title"))));
        }
        return out;
    }

    static Object habits(Call c) {
        c.user();
        String cid = c.str("cid").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().where("habits", r -> cid.isEmpty() || cid.equals(s(r.get("cid"))))) {
            out.add(row("id", s(r.get("id")), "title", s(r.get("title")), "sel", false));
        }
        return out;
    }

    static Object assign(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        List<String> students = CatalogApi.ids(c.required("st_ids", "请选择学生"));
        List<String> hids = CatalogApi.ids(c.required("hids", "请选择习惯"));
        String title = c.required("title", "请输入标题");
        LocalDate start = date(c.required("start_time", "请选择开始时间"));
        LocalDate end = date(c.required("end_time", "请选择结束时间"));
        if (end.isBefore(start)) {
            throw new ApiException("结束时间不能早于开始时间");
        }
        if (ChronoUnit.DAYS.between(start, end) > 366) {
            throw new ApiException("习惯周期不能超过一年");
        }
        for (String id : students) {
            if (store.get("students", id) == null) {
                throw new ApiException("学生不存在");
            }
        }
        for (String hid : hids) {
            if (store.get("habits", hid) == null) {
                throw new ApiException("习惯不存在");
            }
        }
        synchronized (store) {
            for (String id : students) {
                String plan = s(store.insert("student_habits", row("st_id", id, "title", title,
                        "hids", String.join(",", hids), "start_time", start.toString(), "end_time", end.toString(),
                        "uid", s(user.get("id")), "add_time", LocalDateTime.now().format(TIME))).get("id"));
                for (String hid : hids) {
                    for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                        store.insert("habit_scores", row("plan_id", plan, "hid", hid, "time", d.toString(), "score", "0"));
                    }
                }
            }
        }
        return StubServer.Reply.of(null, "添加成功");
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new ApiException("日期格式错误");
        }
    }

    static Object plans(Call c) {
        c.user();
        String stId = c.required("st_id", "缺少学生id");
        List<Map<String, Object>> out = new ArrayList<>();
        if (!"1".equals(c.str("page").trim()) && !c.str("page").trim().isEmpty()) {
            return out;
        }
        List<Map<String, Object>> rows = c.store().where("student_habits", r -> stId.equals(s(r.get("st_id"))));
        Collections.reverse(rows);
        for (Map<String, Object> r : rows) {
            List<String> titles = new ArrayList<>();
            for (String hid : CatalogApi.ids(r.get("hids"))) {
                Map<String, Object> h = c.store().get("habits", hid);
                titles.add(h == null ? "" : s(h.get("title")));
            }
            out.add(row("id", s(r.get("id")), "title", s(r.get("title")), "habit", String.join("、", titles),
                    "start_time", s(r.get("start_time")), "end_time", s(r.get("end_time"))));
        }
        return out;
    }

    static Object plan(Call c) {
        c.user();
        Store store = c.store();
        Map<String, Object> plan = store.get("student_habits", c.required("id", "缺少习惯id"));
        if (plan == null) {
            throw new ApiException("习惯不存在");
        }
        String planId = s(plan.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String hid : CatalogApi.ids(plan.get("hids"))) {
            Map<String, Object> h = store.get("habits", hid);
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map<String, Object> r : store.where("habit_scores", r -> planId.equals(s(r.get("plan_id"))) && hid.equals(s(r.get("hid"))))) {
                days.add(row("id", s(r.get("id")), "time", s(r.get("time")), "score", Integer.parseInt(s(r.get("score")))));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("hid", hid);
            d.put("title", h == null ? "" : s(h.get("title")));
            d.put("student_list", days);
            out.add(d);
        }
        return out;
    }

    static Object score(Call c) {
        c.user();
        Store store = c.store();
        Map<String, Object> day = store.get("habit_scores", c.required("id", "缺少记录id"));
        if (day == null || !s(day.get("hid")).equals(c.str("hid").trim())) {
            throw new ApiException("记录不存在");
        }
        int score;
        try {
            score = Integer.parseInt(c.str("score").trim());
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score < 1 || score > 5) {
            throw new ApiException("请选择1到5分");
        }
        if (LocalDate.parse(s(day.get("time"))).isAfter(LocalDate.now())) {
            throw new ApiException("还没到这一天，不能打分");
        }
        store.update("habit_scores", day.get("id"), row("score", String.valueOf(score)));
        return StubServer.Reply.of(null, "打分成功");
    }
}
