// Stand-in for the app's server (not the real one): questionnaires sent to classes and filled by parents.
package stubserver;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teacher/getQuestionnaireList {page} -> the school's questionnaires, 10 a page [{id, title}];
 * Teacher/setQuestionnaire {id, cid} sends questionnaire id to class cid;
 * Teacher/getSendQuestionnaireList {cid, page} -> what the class was sent, newest first, 10 a page
 * [{id (the sending), title, add_time}]; Users/getQuestionnaireList {st_id, page} -> the same for
 * the student's class (QuestionnaireModel).
 * Pages: /home/Questionnaire/index?id=sending&st_id= (the parent's form; it submits to itself
 * with a0, a1, ... and submit=1) and /home/Questionnaire/info?id=sending (answers counted).
 * Tables: questionnaires {id, title, school_id, questions:[{title, options:[...]}]};
 * questionnaire_sends {id, qid, cid, uid, add_time}; questionnaire_answers {id, send_id, st_id,
 * answers:[option per question], add_time}.
 */
public final class QuestionnaireApi {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private QuestionnaireApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Teacher/getQuestionnaireList", QuestionnaireApi::questionnaires);
        s.route("Teacher/setQuestionnaire", QuestionnaireApi::send);
        s.route("Teacher/getSendQuestionnaireList", QuestionnaireApi::classSends);
        s.route("Users/getQuestionnaireList", QuestionnaireApi::studentSends);
        s.page("Questionnaire/index", QuestionnaireApi::form);
        s.page("Questionnaire/info", QuestionnaireApi::info);
    }

    static void seed(Store s) {
        s.insert("questionnaires", row("title", "家长满意度调查", "school_id", Seed.SCHOOL_ID, "questions", List.of(
                question("您对孩子在托管班的学习情况是否满意？", "满意", "一般", "不满意"),
                question("您希望老师多关注孩子哪方面？", "学习习惯", "作业辅导", "生活习惯"))));
        s.insert("questionnaires", row("title", "课后托管需求调查", "school_id", Seed.SCHOOL_ID, "questions", List.of(
                question("孩子每天需要托管到几点？", "17:30", "18:30", "19:30"),
                question("是否需要提供晚餐？", "需要", "不需要"))));
    }

    private static Map<String, Object> question(String title, String... options) {
        return row("title", title, "options", List.of(options));
    }

    static Object questionnaires(Call c) {
        String school = s(c.user().get("school_id"));
        return page(c, c.store().where("questionnaires", r -> school.equals(s(r.get("school_id")))), false);
    }

    static Object send(Call c) {
        Map<String, Object> user = c.user();
        String id = c.required("id", "请选择问卷");
        String cid = c.required("cid", "缺少班级id");
        Store store = c.store();
        Map<String, Object> q = store.get("questionnaires", id);
        if (q == null || !s(q.get("school_id")).equals(s(user.get("school_id")))) {
            throw new ApiException("问卷不存在");
        }
        if (store.get("classes", cid) == null) {
            throw new ApiException("班级不存在");
        }
        store.insert("questionnaire_sends", row("qid", id, "cid", cid, "uid", s(user.get("id")),
                "add_time", LocalDateTime.now().format(TIME)));
        return StubServer.Reply.of(null, "发送成功");
    }

    static Object classSends(Call c) {
        c.user();
        return sends(c, c.required("cid", "缺少班级id"));
    }

    static Object studentSends(Call c) {
        c.user();
        Map<String, Object> student = c.store().get("students", c.required("st_id", "缺少学生id"));
        if (student == null) {
            throw new ApiException("学生不存在");
        }
        return sends(c, s(student.get("cid")));
    }

    private static Object sends(Call c, String cid) {
        List<Map<String, Object>> rows = c.store().where("questionnaire_sends", r -> cid.equals(s(r.get("cid"))));
        Collections.reverse(rows);
        return page(c, rows, true);
    }

    private static List<Map<String, Object>> page(Call c, List<Map<String, Object>> rows, boolean sends) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> q = sends ? c.store().get("questionnaires", r.get("qid")) : r;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", s(r.get("id")));
            d.put("title", q == null ? "" : s(q.get("title")));
            if (sends) {
                d.put("add_time", s(r.get("add_time")));
            }
            out.add(d);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Map<String, Object> q) {
        return (List<Map<String, Object>>) q.get("questions");
    }

    /** The parent's form for one sending; after submitting (or when already answered) the answers. */
    static String form(Call c) {
        Store store = c.store();
        Map<String, Object> send = store.get("questionnaire_sends", c.str("id").trim());
        String stId = c.str("st_id").trim();
        Map<String, Object> student = store.get("students", stId);
        if (send == null || student == null) {
            return null;
        }
        Map<String, Object> q = store.get("questionnaires", send.get("qid"));
        List<Map<String, Object>> questions = questions(q);
        String title = s(q.get("title"));
        String sendId = s(send.get("id"));
        StringBuilder b = new StringBuilder();
        synchronized (store) {
            Map<String, Object> done = store.first("questionnaire_answers",
                    r -> sendId.equals(s(r.get("send_id"))) && stId.equals(s(r.get("st_id"))));
            if (done == null && "1".equals(c.str("submit"))) {
                List<String> answers = new ArrayList<>();
                for (int i = 0; i < questions.size(); i++) {
                    String a = c.str("a" + i).trim();
                    if (((List<?>) questions.get(i).get("options")).contains(a)) {
                        answers.add(a);
                    }
                }
                if (answers.size() == questions.size()) {
                    done = store.insert("questionnaire_answers", row("send_id", sendId, "st_id", stId,
                            "answers", answers, "add_time", LocalDateTime.now().format(TIME)));
                } else {
                    b.append("<p style=\"color:red\">请回答全部问题</p>");
                }
            }
            if (done != null) {
                b.append("<p>").append(StubServer.escape(s(student.get("username")))).append(" 家长已提交</p>");
                List<?> answers = (List<?>) done.get("answers");
                for (int i = 0; i < questions.size(); i++) {
                    b.append("<p>").append(StubServer.escape(s(questions.get(i).get("title")))).append("：")
                            .append(StubServer.escape(s(answers.get(i)))).append("</p>");
                }
                return StubServer.html(title, b.toString());
            }
        }
        b.append("<form method=\"get\"><input type=\"hidden\" name=\"id\" value=\"").append(sendId)
                .append("\"><input type=\"hidden\" name=\"st_id\" value=\"").append(StubServer.escape(stId))
                .append("\"><input type=\"hidden\" name=\"submit\" value=\"1\">");
        for (int i = 0; i < questions.size(); i++) {
            b.append("<p>").append(i + 1).append(". ").append(StubServer.escape(s(questions.get(i).get("title")))).append("</p>");
            for (Object o : (List<?>) questions.get(i).get("options")) {
                String option = StubServer.escape(s(o));
                b.append("<label><input type=\"radio\" name=\"a").append(i).append("\" value=\"").append(option)
                        .append("\">").append(option).append("</label> ");
            }
        }
        b.append("<p><button type=\"submit\">提交</button></p></form>");
        return StubServer.html(title, b.toString());
    }

    /** One sending as the teacher sees it: how many of the class answered, and each option's count. */
    static String info(Call c) {
        Store store = c.store();
        Map<String, Object> send = store.get("questionnaire_sends", c.str("id").trim());
        if (send == null) {
            return null;
        }
        Map<String, Object> q = store.get("questionnaires", send.get("qid"));
        Map<String, Object> cls = store.get("classes", send.get("cid"));
        String sendId = s(send.get("id"));
        List<Map<String, Object>> answers = store.where("questionnaire_answers", r -> sendId.equals(s(r.get("send_id"))));
        int students = store.where("students", r -> s(send.get("cid")).equals(s(r.get("cid")))).size();
        StringBuilder b = new StringBuilder();
        b.append("<p>班级：").append(cls == null ? "" : StubServer.escape(s(cls.get("title")))).append("</p>");
        b.append("<p>发送时间：").append(StubServer.escape(s(send.get("add_time")))).append("</p>");
        b.append("<p>已提交：").append(answers.size()).append("/").append(students).append("人</p>");
        List<Map<String, Object>> questions = questions(q);
        for (int i = 0; i < questions.size(); i++) {
            b.append("<h4>").append(i + 1).append(". ").append(StubServer.escape(s(questions.get(i).get("title")))).append("</h4>");
            for (Object o : (List<?>) questions.get(i).get("options")) {
                int n = 0;
                for (Map<String, Object> a : answers) {
                    if (s(o).equals(s(((List<?>) a.get("answers")).get(i)))) {
                        n++;
                    }
                }
                b.append("<p>").append(StubServer.escape(s(o))).append("：").append(n).append("人</p>");
            }
        }
        return StubServer.html(s(q.get("title")), b.toString());
    }
}
