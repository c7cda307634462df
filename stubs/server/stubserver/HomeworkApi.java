// Stand-in for the app's server (not the real one): homework a teacher gives students and reviews.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teacher/setStudentTask {st_ids "1,2", title, subject (name), content} gives one homework (table
 * "student_tasks") to each of those students, published by the signed-in teacher.
 * Teacher/getStudentTaskList {st_id, page} -> that student's homework, newest first, 10 a page:
 * [{id, title, subject, username, create_time, status}] (ZyListBean; status "1" once commented).
 * Teacher/getStudentTaskInfo {id} -> {title, subject, content, comment, username, create_time,
 * voice, image: [url]} (TeacherWorkManagerBean).
 * Teacher/confirmTask {id, is_edit, comment, image "url,url", voice, content} stores the teacher's
 * comment, images and voice note (status "1"); the content only when is_edit is "1".
 * index/uploadAvatar: the same upload as index/upload (UploadApi), answering the file's URL.
 */
public final class HomeworkApi {
    private static final int PAGE_SIZE = 10;

    private HomeworkApi() {
    }

    public static void register(StubServer s) {
        s.route("Teacher/setStudentTask", HomeworkApi::add);
        s.route("Teacher/getStudentTaskList", HomeworkApi::list);
        s.route("Teacher/getStudentTaskInfo", HomeworkApi::info);
        s.route("Teacher/confirmTask", HomeworkApi::confirm);
        s.route("index/uploadAvatar", UploadApi::upload);
    }

    static Object add(Call c) {
        Map<String, Object> user = teacher(c, "只有老师可以布置作业");
        String subject = c.required("subject", "请选择科目");
        String title = c.required("title", "请输入作业标题");
        String content = c.required("content", "请输入作业内容");
        List<String> ids = new ArrayList<>();
        for (String id : c.str("st_ids").split(",")) {
            if (c.store().get("students", id.trim()) != null && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new ApiException("请选择学生");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        for (String id : ids) {
            c.store().insert("student_tasks", Store.row("st_id", id, "uid", user.get("id"), "subject", subject,
                    "title", title, "content", content, "comment", "", "image", "", "voice", "",
                    "status", "0", "create_time", now));
        }
        return StubServer.Reply.of(null, "布置成功");
    }

    static Object list(Call c) {
        c.user();
        String stId = c.required("st_id", "缺少学生id");
        List<Map<String, Object>> rows = c.store().where("student_tasks", r -> stId.equals(r.get("st_id")));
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
            for (String k : new String[]{"id", "title", "subject", "create_time", "status"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            d.put("username", publisher(c.store(), r));
            out.add(d);
        }
        return out;
    }

    static Object info(Call c) {
        c.user();
        Map<String, Object> r = task(c);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"title", "subject", "content", "comment", "create_time", "voice"}) {
            d.put(k, AccountApi.s(r.get(k)));
        }
        d.put("username", publisher(c.store(), r));
        List<String> images = new ArrayList<>();
        for (String url : AccountApi.s(r.get("image")).split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        d.put("image", images);
        return d;
    }

    static Object confirm(Call c) {
        teacher(c, "只有老师可以点评作业");
        Map<String, Object> r = task(c);
        Map<String, Object> changes = Store.row("comment", c.str("comment").trim(), "image", c.str("image").trim(),
                "voice", c.str("voice").trim(), "status", "1");
        if ("1".equals(c.str("is_edit").trim())) {
            changes.put("content", c.str("content").trim());
        }
        c.store().update("student_tasks", r.get("id"), changes);
        return StubServer.Reply.of(null, "点评成功");
    }

    private static Map<String, Object> teacher(Call c, String refusal) {
        Map<String, Object> user = c.user();
        if (!"2".equals(AccountApi.s(user.get("type")))) {
            throw new ApiException(refusal);
        }
        return user;
    }

    private static Map<String, Object> task(Call c) {
        Map<String, Object> r = c.store().get("student_tasks", c.required("id", "缺少作业id"));
        if (r == null) {
            throw new ApiException("作业不存在");
        }
        return r;
    }

    private static String publisher(Store store, Map<String, Object> task) {
        Map<String, Object> u = store.get("users", AccountApi.s(task.get("uid")));
        return u == null ? "" : AccountApi.s(u.get("username"));
    }
}
