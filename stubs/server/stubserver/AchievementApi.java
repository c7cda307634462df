// Stand-in for the app's server (not the real one): a student's exam records (历史成绩), the
// school's semesters, and the score page (分数统计).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * school/getSemesterList {school_id} -> [{id, title}] of that school (blank: the user's school).
 * teacher/setAchievement {id?, st_id, se_id, title, subject:[{name, info, target, number}]} adds
 * (or, with an id, edits) a record. Teacher/getAchievementList {st_id, page} -> the student's
 * records, newest first, 10 a page: [{id, title, se_id, semester_title, create_time}].
 * Teacher/getAchievementInfo {id} -> {id, title, se_id, semester_title, subject}; with no id, a
 * blank record over every subject, which a new record starts from.
 * Page /home/index?st_id= : every record of the student in one table.
 * Rows "achievements" {id, st_id, se_id, title, subject (list of maps), uid, create_time};
 * "semesters" {id, title, school_id}.
 */
public final class AchievementApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;

    private AchievementApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("school/getSemesterList", AchievementApi::semesters);
        s.route("teacher/setAchievement", AchievementApi::save);
        s.route("Teacher/getAchievementList", AchievementApi::list);
        s.route("Teacher/getAchievementInfo", AchievementApi::info);
        s.page("index", AchievementApi::page);
    }

    static void seed(Store store) {
        store.insert("semesters", Store.row("title", "2024-2025学年第一学期", "school_id", Seed.SCHOOL_ID));
        store.insert("semesters", Store.row("title", "2024-2025学年第二学期", "school_id", Seed.SCHOOL_ID));
    }

    static Object semesters(Call c) {
        String school = c.str("school_id").trim();
        if (school.isEmpty()) {
            school = AccountApi.s(c.user().get("school_id"));
        }
        String sid = school;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().where("semesters",
                r -> sid.isEmpty() || "0".equals(sid) || sid.equals(r.get("school_id")))) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("title", AccountApi.s(r.get("title")));
            out.add(d);
        }
        return out;
    }

    static Object save(Call c) {
        Map<String, Object> user = c.user();
        String stId = c.required("st_id", "缺少学生");
        String title = c.required("title", "请输入测试名称");
        String seId = c.str("se_id").trim();
        String id = c.str("id").trim();
        Store store = c.store();
        if (store.get("students", stId) == null) {
            throw new ApiException("学生不存在");
        }
        List<Map<String, Object>> subject = subjects(c.body().get("subject"));
        if (id.isEmpty() || "0".equals(id)) {
            store.insert("achievements", Store.row("st_id", stId, "se_id", seId, "title", title,
                    "subject", subject, "uid", AccountApi.s(user.get("id")),
                    "create_time", LocalDateTime.now().format(TIME)));
            return StubServer.Reply.of(null, "提交成功");
        }
        synchronized (store) {
            if (store.get("achievements", id) == null) {
                throw new ApiException("成绩记录不存在");
            }
            store.update("achievements", id, Store.row("st_id", stId, "se_id", seId, "title", title,
                    "subject", subject));
        }
        return StubServer.Reply.of(null, "提交成功");
    }

    static Object list(Call c) {
        c.user();
        String stId = c.str("st_id").trim();
        List<Map<String, Object>> rows = c.store().where("achievements", r -> stId.equals(r.get("st_id")));
        Collections.reverse(rows);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("title", AccountApi.s(r.get("title")));
            d.put("se_id", AccountApi.s(r.get("se_id")));
            d.put("semester_title", semesterTitle(c.store(), r.get("se_id")));
            d.put("create_time", AccountApi.s(r.get("create_time")));
            out.add(d);
        }
        return out;
    }

    static Object info(Call c) {
        c.user();
        String id = c.str("id").trim();
        Map<String, Object> d = new LinkedHashMap<>();
        if (id.isEmpty()) {
            List<Map<String, Object>> subject = new ArrayList<>();
            for (Map<String, Object> r : c.store().all("subjects")) {
                subject.add(Store.row("name", AccountApi.s(r.get("name")), "info", "", "target", "", "number", ""));
            }
            d.put("id", "");
            d.put("title", "");
            d.put("se_id", 0);
            d.put("semester_title", "");
            d.put("subject", subject);
            return d;
        }
        Map<String, Object> r = c.store().get("achievements", id);
        if (r == null) {
            throw new ApiException("成绩记录不存在");
        }
        d.put("id", id);
        d.put("title", AccountApi.s(r.get("title")));
        d.put("se_id", number(r.get("se_id")));
        d.put("semester_title", semesterTitle(c.store(), r.get("se_id")));
        d.put("subject", r.get("subject"));
        return d;
    }

    static String page(Call c) {
        Map<String, Object> student = c.store().get("students", c.str("st_id").trim());
        if (student == null) {
            return null;
        }
        List<Map<String, Object>> rows = c.store().where("achievements", r -> AccountApi.s(student.get("id")).equals(r.get("st_id")));
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, Object> r : rows) {
            for (Map<String, Object> sub : subjectsOf(r)) {
                names.add(AccountApi.s(sub.get("name")));
            }
        }
        StringBuilder b = new StringBuilder("<p>学生：" + StubServer.escape(AccountApi.s(student.get("username"))) + "</p>");
        if (rows.isEmpty()) {
            return StubServer.html("分数统计", b + "<p>暂无成绩</p>");
        }
        b.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>测试名称</th><th>学期</th>");
        for (String n : names) {
            b.append("<th>").append(StubServer.escape(n)).append("</th>");
        }
        b.append("</tr>");
        for (Map<String, Object> r : rows) {
            b.append("<tr><td>").append(StubServer.escape(AccountApi.s(r.get("title")))).append("</td><td>")
                    .append(StubServer.escape(semesterTitle(c.store(), r.get("se_id")))).append("</td>");
            for (String n : names) {
                String cell = "";
                for (Map<String, Object> sub : subjectsOf(r)) {
                    if (n.equals(AccountApi.s(sub.get("name")))) {
                        cell = AccountApi.s(sub.get("number"));
                        String target = AccountApi.s(sub.get("target"));
                        if (!target.isEmpty()) {
                            cell += "（目标 " + target + "）";
                        }
                    }
                }
                b.append("<td>").append(StubServer.escape(cell)).append("</td>");
            }
            b.append("</tr>");
        }
        return StubServer.html("分数统计", b + "</table>");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> subjectsOf(Map<String, Object> r) {
        Object s = r.get("subject");
        return s instanceof List ? (List<Map<String, Object>>) s : List.of();
    }

    /** The subject array as sent (a JSON array, or its text), each entry's four fields as strings. */
    private static List<Map<String, Object>> subjects(JsonElement e) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                e = null;
            }
        }
        if (e == null || !e.isJsonArray()) {
            return out;
        }
        for (JsonElement item : e.getAsJsonArray()) {
            if (!item.isJsonObject()) {
                continue;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"name", "info", "target", "number"}) {
                JsonElement v = item.getAsJsonObject().get(k);
                d.put(k, v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            out.add(d);
        }
        return out;
    }

    private static String semesterTitle(Store store, Object seId) {
        Map<String, Object> s = store.get("semesters", AccountApi.s(seId));
        return s == null ? "" : AccountApi.s(s.get("title"));
    }

    private static int number(Object o) {
        try {
            return Integer.parseInt(AccountApi.s(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
