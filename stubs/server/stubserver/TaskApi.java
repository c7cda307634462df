// Stand-in for the app's server (not the real one): tasks the headmaster gives teachers (任务分配).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teacher/getSchoolTeacherList {sid} -> [{id, username, avatar, position_name}] (TeacherListBean).
 * teacher_task/setData {sid, tids "2,5", title, content, complete_time} adds a task (table
 * "teacher_tasks") and one row per teacher (table "teacher_task_users").
 * teacher_task/getDataList {sid, page} -> the headmaster's school's tasks, or a teacher's own tasks,
 * newest first, 10 a page: [{id, title, complete_time, create_time, status_title}].
 * teacher_task/getDataInfo {id task id} -> {title, content, complete_time, teacher_list} with every
 * teacher's row for the headmaster and only the caller's row for a teacher (XzTaskDetialBean).
 * teacher_task/setComplete {id row id, result, images "url,url"}, setDelay {id, complete_time,
 * reason} (a teacher on their own row), setTaskVerify {id, status 1 agree / 2 refuse,
 * refuse_reason} (the headmaster on a row whose delay waits).
 * <p>
 * Row status: 0 未完成, 1 已完成, 2 延期待审核, 3 已同意延期, 4 已拒绝延期, 5 延期后完成,
 * 6 拒绝延期后完成. Row complete_time is the teacher's deadline: the task's, then the asked delay
 * time. operation_type tells the screens what the caller may do: 3 the headmaster reviews;
 * for the teacher 1 submit or ask a delay (status 0), 2 submit only (2..4), 0 read only (done).
 */
public final class TaskApi {
    private static final String[] STATUS = {"未完成", "已完成", "延期待审核", "已同意延期", "已拒绝延期",
            "延期后完成", "拒绝延期后完成"};
    private static final int PAGE_SIZE = 10;

    private TaskApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Teacher/getSchoolTeacherList", TaskApi::teachers);
        s.route("teacher_task/setData", TaskApi::add);
        s.route("teacher_task/getDataList", TaskApi::list);
        s.route("teacher_task/getDataInfo", TaskApi::info);
        s.route("teacher_task/setComplete", TaskApi::complete);
        s.route("teacher_task/setDelay", TaskApi::delay);
        s.route("teacher_task/setTaskVerify", TaskApi::verify);
    }

    /** A second teacher of the school, so a task can go to more than one: teacher2 / 123456. */
    static void seed(Store s) {
        if (s.find("users", "account", "teacher2") == null) {
            s.insert("users", Store.row("account", "teacher2", "password", Seed.PASSWORD, "type", "2",
                    "username", "周老师", "sex", "女", "mobile", "13800000005", "avatar", "",
                    "school_id", Seed.SCHOOL_ID, "teacher_position", "2", "integral", "0", "token", ""));
        }
    }

    static Object teachers(Call c) {
        String school = c.str("sid").trim();
        if (school.isEmpty() || "0".equals(school) || "null".equals(school)) {
            school = schoolOf(c);
        }
        final String sid = school;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : c.store().where("users",
                r -> "2".equals(r.get("type")) && sid.equals(r.get("school_id")))) {
            Map<String, Object> position = c.store().get("teacher_positions", AccountApi.s(u.get("teacher_position")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", Integer.parseInt(AccountApi.s(u.get("id"))));
            d.put("username", AccountApi.s(u.get("username")));
            d.put("avatar", AccountApi.s(u.get("avatar")));
            d.put("position_name", position == null ? "" : AccountApi.s(position.get("name")));
            out.add(d);
        }
        return out;
    }

    static Object add(Call c) {
        Map<String, Object> user = c.user();
        if (!isHeadmaster(user)) {
            throw new ApiException("只有校长可以分配任务");
        }
        String school = schoolOf(c);
        String title = c.required("title", "请输入任务标题");
        String content = c.required("content", "请输入任务内容");
        String completeTime = c.required("complete_time", "请选择完成时间");
        List<String> tids = new ArrayList<>();
        for (String tid : c.str("tids").split(",")) {
            Map<String, Object> t = c.store().get("users", tid.trim());
            if (t != null && "2".equals(t.get("type")) && school.equals(t.get("school_id")) && !tids.contains(tid.trim())) {
                tids.add(tid.trim());
            }
        }
        if (tids.isEmpty()) {
            throw new ApiException("请选择老师");
        }
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> task = store.insert("teacher_tasks", Store.row("school_id", school,
                    "uid", user.get("id"), "title", title, "content", content,
                    "complete_time", completeTime, "create_time", now()));
            for (String tid : tids) {
                store.insert("teacher_task_users", Store.row("task_id", task.get("id"), "tid", tid,
                        "status", "0", "complete_time", completeTime, "reason", "", "refuse_reason", "",
                        "result", "", "images", "", "create_time", ""));
            }
        }
        return StubServer.Reply.of(null, "任务分配成功");
    }

    static Object list(Call c) {
        Map<String, Object> user = c.user();
        String uid = AccountApi.s(user.get("id"));
        Store store = c.store();
        List<Map<String, Object>> tasks;
        if (isHeadmaster(user)) {
            String school = schoolOf(c);
            tasks = store.where("teacher_tasks", r -> school.equals(r.get("school_id")));
        } else {
            tasks = store.where("teacher_tasks", r -> store.first("teacher_task_users",
                    u -> r.get("id").equals(u.get("task_id")) && uid.equals(u.get("tid"))) != null);
        }
        Collections.reverse(tasks);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < tasks.size() && i < page * PAGE_SIZE; i++) {
            Map<String, Object> t = tasks.get(i);
            List<Map<String, Object>> rows = store.where("teacher_task_users", u -> t.get("id").equals(u.get("task_id")));
            String statusTitle;
            if (isHeadmaster(user)) {
                int done = 0;
                for (Map<String, Object> r : rows) {
                    done += isDone(status(r)) ? 1 : 0;
                }
                statusTitle = "已完成 " + done + "/" + rows.size();
            } else {
                Map<String, Object> own = null;
                for (Map<String, Object> r : rows) {
                    own = uid.equals(r.get("tid")) ? r : own;
                }
                statusTitle = STATUS[status(own)];
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", Integer.parseInt(AccountApi.s(t.get("id"))));
            d.put("title", AccountApi.s(t.get("title")));
            d.put("complete_time", AccountApi.s(t.get("complete_time")));
            d.put("create_time", AccountApi.s(t.get("create_time")));
            d.put("status_title", statusTitle);
            out.add(d);
        }
        return out;
    }

    static Object info(Call c) {
        Map<String, Object> user = c.user();
        String uid = AccountApi.s(user.get("id"));
        Store store = c.store();
        Map<String, Object> task = store.get("teacher_tasks", c.required("id", "缺少任务id"));
        if (task == null || !AccountApi.s(task.get("school_id")).equals(AccountApi.s(user.get("school_id")))) {
            throw new ApiException("任务不存在");
        }
        boolean headmaster = isHeadmaster(user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : store.where("teacher_task_users", u -> task.get("id").equals(u.get("task_id")))) {
            if (!headmaster && !uid.equals(r.get("tid"))) {
                continue;
            }
            Map<String, Object> teacher = store.get("users", r.get("tid"));
            int status = status(r);
            List<String> images = new ArrayList<>();
            for (String url : AccountApi.s(r.get("images")).split(",")) {
                if (!url.trim().isEmpty()) {
                    images.add(url.trim());
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", Integer.parseInt(AccountApi.s(r.get("id"))));
            d.put("username", teacher == null ? "" : AccountApi.s(teacher.get("username")));
            d.put("avatar", teacher == null ? "" : AccountApi.s(teacher.get("avatar")));
            d.put("status", status);
            d.put("status_title", STATUS[status]);
            d.put("operation_type", headmaster ? 3 : status == 0 ? 1 : isDone(status) ? 0 : 2);
            d.put("complete_time", AccountApi.s(r.get("complete_time")));
            d.put("create_time", AccountApi.s(r.get("create_time")));
            d.put("reason", AccountApi.s(r.get("reason")));
            d.put("refuse_reason", AccountApi.s(r.get("refuse_reason")));
            d.put("result", AccountApi.s(r.get("result")));
            d.put("images", images);
            rows.add(d);
        }
        if (!headmaster && rows.isEmpty()) {
            throw new ApiException("任务不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", Integer.parseInt(AccountApi.s(task.get("id"))));
        d.put("title", AccountApi.s(task.get("title")));
        d.put("content", AccountApi.s(task.get("content")));
        d.put("complete_time", AccountApi.s(task.get("complete_time")));
        d.put("create_time", AccountApi.s(task.get("create_time")));
        d.put("teacher_list", rows);
        return d;
    }

    static Object complete(Call c) {
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = ownRow(c);
            int status = status(r);
            if (isDone(status)) {
                throw new ApiException("任务已完成");
            }
            String result = c.required("result", "内容不能为空");
            int next = status == 0 ? 1 : status == 4 ? 6 : 5;
            store.update("teacher_task_users", r.get("id"), Store.row("result", result,
                    "images", c.str("images").trim(), "status", String.valueOf(next), "create_time", now()));
        }
        return StubServer.Reply.of(null, "提交成功");
    }

    static Object delay(Call c) {
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = ownRow(c);
            if (status(r) != 0) {
                throw new ApiException("该任务不能申请延期");
            }
            String time = c.required("complete_time", "请选择延期时间");
            String reason = c.required("reason", "请输入延期原因");
            store.update("teacher_task_users", r.get("id"), Store.row("status", "2",
                    "complete_time", time, "reason", reason));
        }
        return StubServer.Reply.of(null, "申请成功");
    }

    static Object verify(Call c) {
        Map<String, Object> user = c.user();
        if (!isHeadmaster(user)) {
            throw new ApiException("只有校长可以审核");
        }
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = store.get("teacher_task_users", c.required("id", "缺少任务id"));
            Map<String, Object> task = r == null ? null : store.get("teacher_tasks", r.get("task_id"));
            if (task == null || !AccountApi.s(task.get("school_id")).equals(AccountApi.s(user.get("school_id")))) {
                throw new ApiException("任务不存在");
            }
            if (status(r) != 2) {
                throw new ApiException("该延期申请已处理");
            }
            if ("1".equals(c.str("status").trim())) {
                store.update("teacher_task_users", r.get("id"), Store.row("status", "3"));
                return StubServer.Reply.of(null, "已同意延期");
            }
            if (!"2".equals(c.str("status").trim())) {
                throw new ApiException("审核状态错误");
            }
            String reason = c.required("refuse_reason", "请输入拒绝原因");
            store.update("teacher_task_users", r.get("id"), Store.row("status", "4", "refuse_reason", reason));
        }
        return StubServer.Reply.of(null, "已拒绝延期");
    }

    /** The caller's own task row named by "id"; anything else is the failure envelope. */
    private static Map<String, Object> ownRow(Call c) {
        String uid = AccountApi.s(c.user().get("id"));
        Map<String, Object> r = c.store().get("teacher_task_users", c.required("id", "缺少任务id"));
        if (r == null || !uid.equals(r.get("tid"))) {
            throw new ApiException("任务不存在");
        }
        return r;
    }

    private static int status(Map<String, Object> row) {
        try {
            return row == null ? 0 : Integer.parseInt(AccountApi.s(row.get("status")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isDone(int status) {
        return status == 1 || status == 5 || status == 6;
    }

    private static boolean isHeadmaster(Map<String, Object> user) {
        String type = AccountApi.s(user.get("type"));
        return "1".equals(type) || "5".equals(type);
    }

    private static String schoolOf(Call c) {
        String school = AccountApi.s(c.user().get("school_id"));
        if (school.isEmpty() || "0".equals(school)) {
            throw new ApiException("当前账号没有所属学校");
        }
        return school;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
