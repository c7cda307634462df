// Stand-in for the app's server (not the real one): learning-motivation tests (学习动力测试) of a
// student: the list, a test's page, and the page where a parent takes a new test.
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Student/getDynamicTestList {st_id, page} -> the student's tests, newest first, 10 a page:
 * [{id, title, score, create_time}].
 * Page /home/dynamic_test/info?id= shows one test: each question's answer, the score and its level.
 * Page /home/dynamic_test/index?token=&st_id= is the form; posted back with every q1..qN (1..5) it
 * adds a test for the student (by the token's user) and shows its result.
 * Rows "dynamic_tests" {id, st_id, uid, title, answers ("4,3,5,2,4"), score, create_time}.
 */
public final class DynamicTestApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE_SIZE = 10;
    private static final String[] QUESTIONS = {"我喜欢学习新知识", "遇到难题时我会坚持想办法解决",
            "我会主动完成作业，不需要别人提醒", "上课时我愿意举手发言", "我对自己的学习有明确的目标"};
    private static final String[] OPTIONS = {"从不", "偶尔", "有时", "经常", "总是"};

    private DynamicTestApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Student/getDynamicTestList", DynamicTestApi::list);
        s.page("dynamic_test/info", DynamicTestApi::info);
        s.page("dynamic_test/index", DynamicTestApi::form);
    }

    static void seed(Store store) {
        add(store, "1", "4", "3,2,3,2,3", "2024-09-10 20:00");
        add(store, "1", "4", "4,4,3,3,4", "2024-11-12 20:15");
    }

    private static Map<String, Object> add(Store store, String stId, String uid, String answers, String time) {
        int score = 0;
        for (String a : answers.split(",")) {
            score += Integer.parseInt(a);
        }
        return store.insert("dynamic_tests", Store.row("st_id", stId, "uid", uid,
                "title", "学习动力测试（" + time.substring(0, 10) + "）", "answers", answers,
                "score", String.valueOf(score), "create_time", time));
    }

    static Object list(Call c) {
        c.user();
        String stId = c.str("st_id").trim();
        List<Map<String, Object>> rows = c.store().where("dynamic_tests", r -> stId.equals(r.get("st_id")));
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
            for (String k : new String[]{"id", "title", "score", "create_time"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static String info(Call c) {
        Map<String, Object> r = c.store().get("dynamic_tests", c.str("id").trim());
        return r == null ? null : result(c.store(), r);
    }

    static String form(Call c) {
        Map<String, Object> user = c.userOrNull();
        if (user == null) {
            return StubServer.html("学习动力测试", "<p>请先登录</p>");
        }
        String stId = c.str("st_id").trim();
        Map<String, Object> student = c.store().get("students", stId);
        if (student == null) {
            return null;
        }
        boolean posted = false;
        StringBuilder answers = new StringBuilder();
        for (int i = 1; i <= QUESTIONS.length; i++) {
            String a = c.str("q" + i).trim();
            posted |= !a.isEmpty();
            answers.append(i > 1 ? "," : "").append(a.matches("[1-5]") ? a : "");
        }
        boolean complete = answers.toString().matches("[1-5](,[1-5])*")
                && answers.toString().split(",").length == QUESTIONS.length;
        if (complete) {
            Map<String, Object> r = add(c.store(), stId, AccountApi.s(user.get("id")), answers.toString(),
                    LocalDateTime.now().format(TIME));
            return result(c.store(), r).replace("<body>", "<body><p>提交成功</p>");
        }
        StringBuilder b = new StringBuilder("<p>学生：" + StubServer.escape(AccountApi.s(student.get("username"))) + "</p>");
        if (posted) {
            b.append("<p>请完成全部题目</p>");
        }
        b.append("<form method=\"post\" action=\"index?token=").append(StubServer.escape(c.token()))
                .append("&amp;st_id=").append(StubServer.escape(stId)).append("\">");
        for (int i = 0; i < QUESTIONS.length; i++) {
            b.append("<p>").append(i + 1).append(". ").append(QUESTIONS[i]).append("<br>");
            for (int o = 0; o < OPTIONS.length; o++) {
                b.append("<label><input type=\"radio\" name=\"q").append(i + 1).append("\" value=\"").append(o + 1)
                        .append("\">").append(OPTIONS[o]).append("</label> ");
            }
            b.append("</p>");
        }
        return StubServer.html("学习动力测试", b + "<button type=\"submit\">提交</button></form>");
    }

    private static String result(Store store, Map<String, Object> r) {
        Map<String, Object> student = store.get("students", AccountApi.s(r.get("st_id")));
        String[] answers = AccountApi.s(r.get("answers")).split(",");
        int score = Integer.parseInt(AccountApi.s(r.get("score")));
        StringBuilder b = new StringBuilder("<p>学生：")
                .append(StubServer.escape(student == null ? "" : AccountApi.s(student.get("username"))))
                .append("</p><p>测试时间：").append(StubServer.escape(AccountApi.s(r.get("create_time"))))
                .append("</p><table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">");
        for (int i = 0; i < QUESTIONS.length && i < answers.length; i++) {
            b.append("<tr><td>").append(QUESTIONS[i]).append("</td><td>")
                    .append(OPTIONS[Integer.parseInt(answers[i]) - 1]).append("</td></tr>");
        }
        String level = score >= 20 ? "学习动力强" : score >= 13 ? "学习动力一般" : "学习动力不足";
        b.append("</table><p>总分：").append(score).append(" / ").append(QUESTIONS.length * OPTIONS.length)
                .append("，").append(level).append("</p>");
        return StubServer.html(AccountApi.s(r.get("title")), b.toString());
    }
}
