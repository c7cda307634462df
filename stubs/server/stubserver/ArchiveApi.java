// Stand-in for the app's server (not the real one): a student's archives (学生档案): the first
// archive on entry (入学建档), stage archives after it (阶段建档), and the archive page.
package stubserver;

import com.google.gson.JsonElement;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teacher/setStudentFiles {id, family, like, sketch_time, sketch_count, sketch_correct_sum,
 * deleting_time, missing_strokes, dislocation, attention_level, recording_span, long_term_memory,
 * hearing, merit, promoted, counselling_advice, careful_matter, is_show "1"/"0", subject:[{name,
 * info}], did?}: without did, a first archive (type 1) of student id; with did, edits archive did.
 * Teacher/setStudentAgainFiles: the same with emotion and classroom in place of family, like, merit
 * and promoted; without did, a stage archive (type 2). The app sends no correct rate:
 * sketch_correct_rate is worked out here from sketch_correct_sum / sketch_count ("90%").
 * A first archive sets the student's is_archives to "1".
 * teacher/getStudentFilesList {st_id} -> [{did, type, title, create_name, create_time,
 * update_name, update_time}], newest first; a parent sees only archives shown to parents
 * (is_show "1"). teacher/getStudentFilesInfo {did} -> the archive's fields (all strings) and
 * subject. Page /home/student_files/index?did= shows one archive (?st_id= every archive of one
 * student). Rows "student_files" {id (the did), st_id, type, title, the fields above, subject,
 * create_uid, create_name, create_time, update_name, update_time}.
 */
public final class ArchiveApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** The archive's text fields with their labels, as the two forms show them. */
    private static final String[][] FIRST = {{"family", "家庭背景"}, {"like", "兴趣爱好"}};
    private static final String[][] AGAIN = {{"emotion", "情绪状态"}, {"classroom", "课堂表现"}};
    private static final String[][] TESTS = {{"sketch_time", "时间"}, {"sketch_count", "总数"},
            {"sketch_correct_sum", "正确数"}, {"sketch_correct_rate", "正确率"}, {"deleting_time", "划消时间"},
            {"missing_strokes", "漏划"}, {"dislocation", "错划"}, {"attention_level", "注意水平"},
            {"recording_span", "听觉广度"}, {"long_term_memory", "长时记忆"}, {"hearing", "听觉辨别"}};
    private static final String[][] FIRST_END = {{"merit", "优点"}, {"promoted", "待提升"}};
    private static final String[][] END = {{"counselling_advice", "辅导意见"}, {"careful_matter", "注意事项"}};

    private ArchiveApi() {
    }

    public static void register(StubServer s) {
        s.route("Teacher/setStudentFiles", c -> save(c, "1"));
        s.route("Teacher/setStudentAgainFiles", c -> save(c, "2"));
        s.route("teacher/getStudentFilesList", ArchiveApi::list);
        s.route("teacher/getStudentFilesInfo", ArchiveApi::info);
        s.page("student_files/index", ArchiveApi::page);
    }

    /** The title the student's next archive gets: 入学建档 first, then 第N次阶段建档. */
    public static String nextTitle(Store store, String stId) {
        return title(store, stId, store.first("student_files",
                r -> stId.equals(r.get("st_id")) && "1".equals(r.get("type"))) == null ? "1" : "2");
    }

    private static String title(Store store, String stId, String type) {
        if ("1".equals(type)) {
            return "入学建档";
        }
        return "第" + (store.where("student_files", r -> stId.equals(r.get("st_id")) && "2".equals(r.get("type"))).size() + 1)
                + "次阶段建档";
    }

    static Object save(Call c, String type) {
        Map<String, Object> user = c.user();
        String did = c.str("did").trim();
        String stId = c.required("id", "缺少学生");
        Store store = c.store();
        Map<String, Object> values = new LinkedHashMap<>();
        for (String[][] group : new String[][][]{"1".equals(type) ? FIRST : AGAIN, TESTS,
                "1".equals(type) ? FIRST_END : new String[0][], END}) {
            for (String[] f : group) {
                if (c.body().has(f[0])) {
                    values.put(f[0], c.str(f[0]).trim());
                }
            }
        }
        values.put("sketch_correct_rate", rate(c.str("sketch_correct_sum"), c.str("sketch_count")));
        values.put("is_show", "1".equals(c.str("is_show").trim()) ? "1" : "0");
        if (c.body().has("subject")) {
            values.put("subject", subjects(c.body().get("subject")));
        }
        String now = LocalDateTime.now().format(TIME);
        synchronized (store) {
            if (!did.isEmpty()) {
                if (store.get("student_files", did) == null) {
                    throw new ApiException("档案不存在");
                }
                values.put("update_name", AccountApi.s(user.get("username")));
                values.put("update_time", now);
                store.update("student_files", did, values);
                return StubServer.Reply.of(null, "保存成功");
            }
            if (store.get("students", stId) == null) {
                throw new ApiException("学生不存在");
            }
            values.put("st_id", stId);
            values.put("type", type);
            values.put("title", title(store, stId, type));
            values.put("create_uid", AccountApi.s(user.get("id")));
            values.put("create_name", AccountApi.s(user.get("username")));
            values.put("create_time", now);
            values.put("update_name", "");
            values.put("update_time", "");
            store.insert("student_files", values);
            if ("1".equals(type)) {
                store.update("students", stId, Store.row("is_archives", "1"));
            }
        }
        return StubServer.Reply.of(null, "保存成功");
    }

    static Object list(Call c) {
        boolean parent = "4".equals(AccountApi.s(c.user().get("type")));
        String stId = c.str("st_id").trim();
        List<Map<String, Object>> rows = c.store().where("student_files",
                r -> stId.equals(r.get("st_id")) && (!parent || "1".equals(r.get("is_show"))));
        Collections.reverse(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("did", AccountApi.s(r.get("id")));
            d.put("type", Integer.parseInt(AccountApi.s(r.get("type"))));
            for (String k : new String[]{"title", "create_name", "create_time", "update_name", "update_time"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static Object info(Call c) {
        c.user();
        Map<String, Object> r = c.store().get("student_files", c.required("did", "缺少档案"));
        if (r == null) {
            throw new ApiException("档案不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String[][] group : new String[][][]{FIRST, AGAIN, TESTS, FIRST_END, END}) {
            for (String[] f : group) {
                d.put(f[0], AccountApi.s(r.get(f[0])));
            }
        }
        d.put("is_show", AccountApi.s(r.get("is_show")));
        d.put("subject", subjectsOf(r));
        return d;
    }

    static String page(Call c) {
        String did = c.str("did").trim();
        List<Map<String, Object>> rows;
        if (!did.isEmpty()) {
            Map<String, Object> r = c.store().get("student_files", did);
            rows = r == null ? List.of() : List.of(r);
        } else {
            String stId = c.str("st_id").trim();
            rows = c.store().where("student_files", r -> stId.equals(r.get("st_id")));
            if (c.store().get("students", stId) == null) {
                rows = List.of();
            }
        }
        if (rows.isEmpty()) {
            return did.isEmpty() ? StubServer.html("学生档案", "<p>暂无档案</p>") : null;
        }
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> r : rows) {
            Map<String, Object> student = c.store().get("students", AccountApi.s(r.get("st_id")));
            boolean first = "1".equals(r.get("type"));
            b.append("<h4>").append(StubServer.escape(AccountApi.s(r.get("title")))).append("</h4><p>学生：")
                    .append(StubServer.escape(student == null ? "" : AccountApi.s(student.get("username"))))
                    .append("</p><table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">");
            for (String[][] group : new String[][][]{first ? FIRST : AGAIN, TESTS, first ? FIRST_END : new String[0][], END}) {
                for (String[] f : group) {
                    cell(b, f[1], AccountApi.s(r.get(f[0])));
                }
            }
            for (Map<String, Object> sub : subjectsOf(r)) {
                cell(b, AccountApi.s(sub.get("name")), AccountApi.s(sub.get("info")));
            }
            cell(b, "家长可见", "1".equals(r.get("is_show")) ? "是" : "否");
            cell(b, "分析人", AccountApi.s(r.get("create_name")) + " " + AccountApi.s(r.get("create_time")));
            if (!AccountApi.s(r.get("update_name")).isEmpty()) {
                cell(b, "修改人", AccountApi.s(r.get("update_name")) + " " + AccountApi.s(r.get("update_time")));
            }
            b.append("</table>");
        }
        return StubServer.html("学生档案", b.toString());
    }

    private static void cell(StringBuilder b, String label, String value) {
        b.append("<tr><th>").append(StubServer.escape(label)).append("</th><td>")
                .append(StubServer.escape(value)).append("</td></tr>");
    }

    /** correct / count as a whole percentage ("90%"); "" when the count is no positive number. */
    private static String rate(String correct, String count) {
        try {
            double n = Double.parseDouble(count.trim());
            double ok = Double.parseDouble(correct.trim());
            return n > 0 ? Math.round(ok * 100 / n) + "%" : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> subjectsOf(Map<String, Object> r) {
        Object s = r.get("subject");
        return s instanceof List ? (List<Map<String, Object>>) s : List.of();
    }

    /** The subject array as sent, each entry's name and info as strings. */
    private static List<Map<String, Object>> subjects(JsonElement e) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (e == null || !e.isJsonArray()) {
            return out;
        }
        for (JsonElement item : e.getAsJsonArray()) {
            if (!item.isJsonObject()) {
                continue;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"name", "info"}) {
                JsonElement v = item.getAsJsonObject().get(k);
                d.put(k, v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            out.add(d);
        }
        return out;
    }
}
