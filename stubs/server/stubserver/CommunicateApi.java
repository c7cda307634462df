// Stand-in for the app's server (not the real one): home-school communication records (家校沟通).
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "communicates": school_id, st_id ("" when none), cid (the student's class), uid (who
 * entered it), type ("2" sent by a parent about their child, "1" entered by a teacher), title,
 * content, event_type ("1" 普通事件, "2" 特殊事件 with event_time), status ("0" 未处理, "1" 已处理),
 * receive_id / receive_time (the teacher who accepted a parent's record), handle_id / handle_time,
 * result, images ("url,url"), create_time.
 * <pre>
 * Users/setCommunicate {st_id, title, content, event_type, event_time}   a parent (their child) or a teacher
 * Users/getCommunicateList {page, st_id, sid?, type?, cid?}            the records the caller may see, newest
 *                          first, 10 a page: [{id, title, content, status, source_name, handle_name,
 *                          create_time, handle_time, object_name}] (XzJxListBean, FacultyModel)
 * Users/getUntreatedList {st_id}                                       the same rows, status 0 only (FacuiltyDisposeListBean)
 * Users/getCommunicateInfo {id}   -> row + {operation_type, event_type, event_time, result, images: [url]} (JXDetialBean)
 * Users/setCommunicateReceive {id}                                     a class teacher accepts a parent's record
 * Users/setCommunicateHandle {id, result?, images?}  -> {id, status, handle_name, handle_time} (FacultyModel)
 * </pre>
 * Who sees a record: the headmaster all, a teacher those they entered and those of their classes'
 * students, a parent those of their children. source_name is the parent who sent it ("" for a
 * teacher's own record), object_name the student. operation_type for the caller: 1 accept (a
 * teacher of the class, nobody accepted yet), 2 handle (the teacher who accepted, or the teacher
 * who entered it), 0 nothing (handled, or not theirs).
 */
public final class CommunicateApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE_SIZE = 10;

    private CommunicateApi() {
    }

    public static void register(StubServer s) {
        s.route("Users/setCommunicate", CommunicateApi::add);
        s.route("Users/getCommunicateList", CommunicateApi::list);
        s.route("Users/getUntreatedList", CommunicateApi::untreated);
        s.route("Users/getCommunicateInfo", CommunicateApi::info);
        s.route("Users/setCommunicateReceive", CommunicateApi::receive);
        s.route("Users/setCommunicateHandle", CommunicateApi::handle);
    }

    static Object add(Call c) {
        Map<String, Object> user = c.user();
        String type = AccountApi.s(user.get("type"));
        if (!"2".equals(type) && !"4".equals(type)) {
            throw new ApiException("只有老师和家长可以发起沟通");
        }
        String title = c.required("title", "请输入标题");
        String content = c.required("content", "请输入内容");
        String eventType = "2".equals(c.str("event_type").trim()) ? "2" : "1";
        String eventTime = "2".equals(eventType) ? c.required("event_time", "请选择事件时间") : "";
        Store store = c.store();
        String stId = given(c.str("st_id"));
        Map<String, Object> student = stId.isEmpty() ? null : store.get("students", stId);
        if ("4".equals(type) && (student == null || !AccountApi.s(user.get("id")).equals(AccountApi.s(student.get("uid"))))) {
            throw new ApiException("请选择孩子");
        }
        if (student != null && "2".equals(type) && !AccountApi.s(user.get("school_id")).equals(AccountApi.s(student.get("school_id")))) {
            throw new ApiException("学生不存在");
        }
        Map<String, Object> r = store.insert("communicates", Store.row(
                "school_id", student == null ? AccountApi.s(user.get("school_id")) : AccountApi.s(student.get("school_id")),
                "st_id", student == null ? "" : stId, "cid", student == null ? "" : AccountApi.s(student.get("cid")),
                "uid", AccountApi.s(user.get("id")), "type", "4".equals(type) ? "2" : "1", "title", title,
                "content", content, "event_type", eventType, "event_time", eventTime, "status", "0",
                "receive_id", "", "receive_time", "", "handle_id", "", "handle_time", "", "result", "",
                "images", "", "create_time", now()));
        return StubServer.Reply.of(r.get("id"), "提交成功");
    }

    static Object list(Call c) {
        Map<String, Object> user = c.user();
        String type = given(c.str("type"));
        String cid = given(c.str("cid"));
        String school = type.isEmpty() ? "" : given(c.str("sid"));
        List<Map<String, Object>> rows = visible(c, user, r -> (type.isEmpty() || type.equals(r.get("type")))
                && (cid.isEmpty() || cid.equals(r.get("cid")))
                && (school.isEmpty() || school.equals(r.get("school_id"))));
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = rows.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && out.size() < PAGE_SIZE; i--) {
            out.add(view(c.store(), rows.get(i)));
        }
        return out;
    }

    static Object untreated(Call c) {
        Map<String, Object> user = c.user();
        List<Map<String, Object>> rows = visible(c, user, r -> "0".equals(r.get("status")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(view(c.store(), rows.get(i)));
        }
        return out;
    }

    static Object info(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> r = record(c, user);
        Map<String, Object> d = view(c.store(), r);
        d.put("operation_type", operation(c.store(), user, r));
        d.put("event_type", Integer.parseInt(AccountApi.s(r.get("event_type"))));
        d.put("event_time", AccountApi.s(r.get("event_time")));
        d.put("result", AccountApi.s(r.get("result")));
        d.put("images", CatalogApi.ids(r.get("images")));
        return d;
    }

    static Object receive(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = record(c, user);
            if (operation(store, user, r) != 1) {
                throw new ApiException(AccountApi.s(r.get("receive_id")).isEmpty() ? "无权接受该记录" : "该记录已被接受");
            }
            store.update("communicates", r.get("id"), Store.row("receive_id", AccountApi.s(user.get("id")),
                    "receive_time", now()));
        }
        return StubServer.Reply.of("", "已确认接受");
    }

    static Object handle(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        Map<String, Object> r;
        synchronized (store) {
            r = record(c, user);
            if ("1".equals(r.get("status"))) {
                throw new ApiException("该记录已处理");
            }
            if (operation(store, user, r) != 2) {
                throw new ApiException(operation(store, user, r) == 1 ? "请先确认接受" : "无权处理该记录");
            }
            r = store.update("communicates", r.get("id"), Store.row("status", "1",
                    "handle_id", AccountApi.s(user.get("id")), "handle_time", now(),
                    "result", c.str("result").trim(), "images", c.str("images").trim()));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", AccountApi.s(r.get("id")));
        d.put("status", 1);
        d.put("handle_name", name(store, r.get("handle_id")));
        d.put("handle_time", AccountApi.s(r.get("handle_time")));
        return StubServer.Reply.of(d, "处理成功");
    }

    /** The caller's visible records (in insertion order) that match the filter and the "st_id" asked for. */
    private static List<Map<String, Object>> visible(Call c, Map<String, Object> user,
            java.util.function.Predicate<Map<String, Object>> filter) {
        String stId = given(c.str("st_id"));
        Store store = c.store();
        return store.where("communicates", r -> (stId.isEmpty() || stId.equals(r.get("st_id")))
                && filter.test(r) && sees(store, user, r));
    }

    /** The record "id" if the caller may see it; otherwise the failure envelope. */
    private static Map<String, Object> record(Call c, Map<String, Object> user) {
        Map<String, Object> r = c.store().get("communicates", c.required("id", "缺少记录id"));
        if (r == null || !sees(c.store(), user, r)) {
            throw new ApiException("记录不存在");
        }
        return r;
    }

    private static boolean sees(Store store, Map<String, Object> user, Map<String, Object> r) {
        String type = AccountApi.s(user.get("type"));
        String me = AccountApi.s(user.get("id"));
        if ("1".equals(type) || "5".equals(type)) {
            return true;
        }
        if ("2".equals(type)) {
            return me.equals(r.get("uid")) || teaches(store, me, AccountApi.s(r.get("cid")));
        }
        Map<String, Object> student = store.get("students", AccountApi.s(r.get("st_id")));
        return "4".equals(type) && student != null && me.equals(AccountApi.s(student.get("uid")));
    }

    private static boolean teaches(Store store, String teacher, String cid) {
        Map<String, Object> cls = cid.isEmpty() ? null : store.get("classes", cid);
        return cls != null && CatalogApi.ids(cls.get("teacher_ids")).contains(teacher);
    }

    private static int operation(Store store, Map<String, Object> user, Map<String, Object> r) {
        String me = AccountApi.s(user.get("id"));
        if (!"0".equals(r.get("status")) || !"2".equals(AccountApi.s(user.get("type")))) {
            return 0;
        }
        if ("1".equals(r.get("type"))) {
            return me.equals(r.get("uid")) ? 2 : 0;
        }
        String receiver = AccountApi.s(r.get("receive_id"));
        if (receiver.isEmpty()) {
            return teaches(store, me, AccountApi.s(r.get("cid"))) ? 1 : 0;
        }
        return me.equals(receiver) ? 2 : 0;
    }

    private static Map<String, Object> view(Store store, Map<String, Object> r) {
        Map<String, Object> student = store.get("students", AccountApi.s(r.get("st_id")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", AccountApi.s(r.get("id")));
        d.put("title", AccountApi.s(r.get("title")));
        d.put("content", AccountApi.s(r.get("content")));
        d.put("status", Integer.parseInt(AccountApi.s(r.get("status"))));
        d.put("source_name", "2".equals(r.get("type")) ? name(store, r.get("uid")) : "");
        d.put("handle_name", name(store, r.get("handle_id")));
        d.put("create_time", AccountApi.s(r.get("create_time")));
        d.put("handle_time", AccountApi.s(r.get("handle_time")));
        d.put("object_name", student == null ? "" : AccountApi.s(student.get("username")));
        return d;
    }

    static String name(Store store, Object userId) {
        Map<String, Object> u = store.get("users", AccountApi.s(userId));
        return u == null ? "" : AccountApi.s(u.get("username"));
    }

    /** A request value that names something: "", "0" and "null" name nothing. */
    static String given(String value) {
        String v = value == null ? "" : value.trim();
        return Arrays.asList("", "0", "null").contains(v) ? "" : v;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
