// Stand-in for the app's server (not the real one): the daily growth log (成长日志, 每日小结) of a
// student and its page.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teacher/getTodySummary {st_id} -> today's summary of the student: the saved one, or a blank one
 * (id "") holding every habit of table "habits" unscored and every subject without feedback.
 * Teacher/setTodySummary {id?, st_id, sign_in, sign_out, habit_performance, attention_performance,
 * attention_score, homework_score?, is_show?, habit_list:[{title, score}], subject:[{name, merit,
 * promote, proposal, list:[{content, comment, voice, image:[]}]}]} saves it: one per student and
 * day. Teacher/getSummaryList {st_id, page} -> [{id, today, habit_performance, ...}], newest first,
 * 10 a page; a parent sees only the days shown to parents (is_show not "0").
 * Page /home/index/summary?id= shows one day.
 * Rows "summaries" {id, st_id, today, sign_in, sign_out, habit_performance, attention_performance,
 * attention_score, homework_score, is_show, habit_list, subject, uid}.
 */
public final class SummaryApi {
    private static final int PAGE_SIZE = 10;

    private SummaryApi() {
    }

    public static void register(StubServer s) {
        s.route("Teacher/getTodySummary", SummaryApi::today);
        s.route("Teacher/setTodySummary", SummaryApi::save);
        s.route("Teacher/getSummaryList", SummaryApi::list);
        s.page("index/summary", SummaryApi::page);
    }

    static Object today(Call c) {
        c.user();
        String stId = c.required("st_id", "缺少学生");
        Store store = c.store();
        if (store.get("students", stId) == null) {
            throw new ApiException("学生不存在");
        }
        String day = LocalDate.now().toString();
        Map<String, Object> r = store.first("summaries", x -> stId.equals(x.get("st_id")) && day.equals(x.get("today")));
        if (r != null) {
            return view(r);
        }
        List<Map<String, Object>> habits = new ArrayList<>();
        for (Map<String, Object> h : store.all("habits")) {
            habits.add(Store.row("title", AccountApi.s(h.get("title")), "score", 0));
        }
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (Map<String, Object> s : store.all("subjects")) {
            subjects.add(Store.row("name", AccountApi.s(s.get("name")), "merit", "", "promote", "",
                    "proposal", "", "list", new ArrayList<>()));
        }
        return view(Store.row("id", "", "st_id", stId, "today", day, "is_show", "1",
                "habit_list", habits, "subject", subjects));
    }

    static Object save(Call c) {
        Map<String, Object> user = c.user();
        String stId = c.required("st_id", "缺少学生");
        String id = c.str("id").trim();
        Store store = c.store();
        if (store.get("students", stId) == null) {
            throw new ApiException("学生不存在");
        }
        Map<String, Object> values = Store.row("st_id", stId,
                "sign_in", c.str("sign_in"), "sign_out", c.str("sign_out"),
                "habit_performance", c.str("habit_performance"),
                "attention_performance", c.str("attention_performance"),
                "attention_score", c.str("attention_score"),
                "habit_list", habits(plain(c.body().get("habit_list"))),
                "subject", subjects(plain(c.body().get("subject"))));
        for (String k : new String[]{"homework_score", "is_show"}) {
            if (c.body().has(k)) {
                values.put(k, c.str(k));
            }
        }
        synchronized (store) {
            Map<String, Object> r;
            if (id.isEmpty() || "0".equals(id)) {
                String day = LocalDate.now().toString();
                r = store.first("summaries", x -> stId.equals(x.get("st_id")) && day.equals(x.get("today")));
                if (r == null) {
                    values.put("today", day);
                    values.put("uid", AccountApi.s(user.get("id")));
                    values.putIfAbsent("is_show", "1");
                    return StubServer.Reply.of(view(store.insert("summaries", values)), "提交成功");
                }
            } else {
                r = store.get("summaries", id);
                if (r == null) {
                    throw new ApiException("小结不存在");
                }
            }
            return StubServer.Reply.of(view(store.update("summaries", r.get("id"), values)), "提交成功");
        }
    }

    static Object list(Call c) {
        Map<String, Object> user = c.user();
        boolean parent = "4".equals(AccountApi.s(user.get("type")));
        String stId = c.str("st_id").trim();
        List<Map<String, Object>> rows = c.store().where("summaries",
                r -> stId.equals(r.get("st_id")) && !(parent && "0".equals(r.get("is_show"))));
        Collections.reverse(rows);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            Map<String, Object> d = view(rows.get(i));
            d.remove("habit_list");
            d.remove("subject");
            out.add(d);
        }
        return out;
    }

    static String page(Call c) {
        Map<String, Object> r = c.store().get("summaries", c.str("id").trim());
        if (r == null) {
            return null;
        }
        Map<String, Object> d = view(r);
        Map<String, Object> student = c.store().get("students", r.get("st_id"));
        StringBuilder b = new StringBuilder();
        b.append(p("学生", student == null ? "" : AccountApi.s(student.get("username"))));
        b.append(p("日期", AccountApi.s(d.get("today"))));
        b.append(p("到校时间", AccountApi.s(d.get("sign_in")))).append(p("签退时间", AccountApi.s(d.get("sign_out"))));
        b.append("<h4>习惯养成</h4>");
        for (Map<String, Object> h : maps(d.get("habit_list"))) {
            b.append(p(AccountApi.s(h.get("title")), stars(h.get("score"))));
        }
        b.append(p("习惯表现", AccountApi.s(d.get("habit_performance"))));
        b.append(p("专注力", stars(d.get("attention_score"))));
        b.append(p("专注力表现", AccountApi.s(d.get("attention_performance"))));
        b.append("<h4>作业辅导</h4>");
        for (Map<String, Object> s : maps(d.get("subject"))) {
            b.append("<p><b>").append(StubServer.escape(AccountApi.s(s.get("name")))).append("</b></p>");
            for (Map<String, Object> w : maps(s.get("list"))) {
                b.append(p("作业内容", AccountApi.s(w.get("content")))).append(p("完成进度", AccountApi.s(w.get("comment"))));
            }
            b.append(p("优点", AccountApi.s(s.get("merit")))).append(p("待提升", AccountApi.s(s.get("promote"))))
                    .append(p("建议", AccountApi.s(s.get("proposal"))));
        }
        b.append(p("作业完成情况", stars(d.get("homework_score"))));
        return StubServer.html("成长日志详情", b.toString());
    }

    private static String p(String label, String value) {
        return "<p>" + StubServer.escape(label) + "：" + StubServer.escape(value) + "</p>";
    }

    private static String stars(Object score) {
        int n = Math.max(0, Math.min(5, number(score)));
        return "★".repeat(n) + "☆".repeat(5 - n);
    }

    /** The row as the app reads it (TodySummaryDetailsModel): scores as numbers, lists never null. */
    private static Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"id", "st_id", "today", "sign_in", "sign_out", "habit_performance", "attention_performance"}) {
            d.put(k, AccountApi.s(r.get(k)));
        }
        d.put("attention_score", number(r.get("attention_score")));
        d.put("homework_score", number(r.get("homework_score")));
        d.put("is_show", AccountApi.s(r.get("is_show")));
        d.put("habit_list", maps(r.get("habit_list")));
        d.put("subject", maps(r.get("subject")));
        return d;
    }

    private static List<Map<String, Object>> habits(Object sent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : maps(sent)) {
            out.add(Store.row("title", AccountApi.s(h.get("title")), "score", number(h.get("score"))));
        }
        return out;
    }

    private static List<Map<String, Object>> subjects(Object sent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : maps(sent)) {
            List<Map<String, Object>> works = new ArrayList<>();
            for (Map<String, Object> w : maps(s.get("list"))) {
                Object image = w.get("image");
                works.add(Store.row("content", AccountApi.s(w.get("content")), "comment", AccountApi.s(w.get("comment")),
                        "voice", AccountApi.s(w.get("voice")), "image", image instanceof List ? image : new ArrayList<>()));
            }
            out.add(Store.row("name", AccountApi.s(s.get("name")), "merit", AccountApi.s(s.get("merit")),
                    "promote", AccountApi.s(s.get("promote")), "proposal", AccountApi.s(s.get("proposal")), "list", works));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<Object>) o) {
                if (x instanceof Map) {
                    out.add((Map<String, Object>) x);
                }
            }
        }
        return out;
    }

    /** JSON as plain values: arrays as lists, objects as maps, the rest as strings (a JSON text is read). */
    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonArray()) {
            List<Object> out = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(plain(x));
            }
            return out;
        }
        if (e.isJsonObject()) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                out.put(x.getKey(), plain(x.getValue()));
            }
            return out;
        }
        String s = e.getAsString();
        String t = s.trim();
        if (t.startsWith("[") || t.startsWith("{")) {
            try {
                return plain(JsonParser.parseString(t));
            } catch (RuntimeException ignored) {
                // plain text
            }
        }
        return s;
    }

    private static int number(Object o) {
        try {
            return (int) Math.round(Double.parseDouble(AccountApi.s(o).trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
