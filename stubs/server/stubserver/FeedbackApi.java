// Stand-in for the app's server (not the real one): parents' feedback to the headmaster (意见反馈).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "feedbacks": school_id, st_id, cid, uid (the parent), receive_id (the headmaster), title,
 * content, images ("url,url"), status ("0" 未处理, "1" replied), result (the reply), create_time,
 * update_time.
 * <pre>
 * Student/getPrincipaList {st_id}                     -> [{id, username}] headmasters (type 1, 5) of the child's school (XzListBean)
 * Feedback/setData {st_id, receive_id, title, content, images}   a parent about their child
 * Feedback/getDataList {st_id | sid, page}            a parent: the child's feedback; a headmaster: the feedback
 *                     sent to them (in school sid), newest first, 10 a page:
 *                     [{id, title, content, status, username (the parent), class_name, create_time}]
 * Feedback/getDataInfo {id}  -> {title, content, class_name, create_time, update_time, result, images: [url],
 *                     status, is_submit (1 for the headmaster it was sent to)} (FeedBackDetail)
 * Feedback/setHandle {id, result}                     that headmaster replies (again)
 * </pre>
 */
public final class FeedbackApi {
    private static final int PAGE_SIZE = 10;

    private FeedbackApi() {
    }

    public static void register(StubServer s) {
        s.route("Student/getPrincipaList", FeedbackApi::principals);
        s.route("Feedback/setData", FeedbackApi::add);
        s.route("Feedback/getDataList", FeedbackApi::list);
        s.route("Feedback/getDataInfo", FeedbackApi::info);
        s.route("Feedback/setHandle", FeedbackApi::reply);
    }

    static Object principals(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> student = c.store().get("students", CommunicateApi.given(c.str("st_id")));
        String school = AccountApi.s(student == null ? user.get("school_id") : student.get("school_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : c.store().where("users", u -> isPrincipalOf(u, school))) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(u.get("id")));
            d.put("username", AccountApi.s(u.get("username")));
            out.add(d);
        }
        return out;
    }

    static Object add(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        Map<String, Object> student = store.get("students", CommunicateApi.given(c.str("st_id")));
        if (student == null || !AccountApi.s(user.get("id")).equals(AccountApi.s(student.get("uid")))) {
            throw new ApiException("请选择孩子");
        }
        String school = AccountApi.s(student.get("school_id"));
        String receiver = c.required("receive_id", "请选择你要反馈的校长");
        if (!isPrincipalOf(store.get("users", receiver), school)) {
            throw new ApiException("校长不存在");
        }
        String title = c.required("title", "请输入标题");
        String content = c.required("content", "请输入内容");
        Map<String, Object> r = store.insert("feedbacks", Store.row("school_id", school,
                "st_id", AccountApi.s(student.get("id")), "cid", AccountApi.s(student.get("cid")),
                "uid", AccountApi.s(user.get("id")), "receive_id", receiver, "title", title, "content", content,
                "images", c.str("images").trim(), "status", "0", "result", "",
                "create_time", CommunicateApi.now(), "update_time", ""));
        return StubServer.Reply.of(r.get("id"), "提交成功");
    }

    static Object list(Call c) {
        Map<String, Object> user = c.user();
        String me = AccountApi.s(user.get("id"));
        String stId = CommunicateApi.given(c.str("st_id"));
        String sid = CommunicateApi.given(c.str("sid"));
        Store store = c.store();
        List<Map<String, Object>> rows = store.where("feedbacks", r -> sees(store, user, r)
                && (stId.isEmpty() ? me.equals(r.get("receive_id")) : stId.equals(r.get("st_id")))
                && (sid.isEmpty() || sid.equals(r.get("school_id"))));
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = rows.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && out.size() < PAGE_SIZE; i--) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("title", AccountApi.s(r.get("title")));
            d.put("content", AccountApi.s(r.get("content")));
            d.put("status", Integer.parseInt(AccountApi.s(r.get("status"))));
            d.put("username", CommunicateApi.name(store, r.get("uid")));
            d.put("class_name", className(store, r));
            d.put("create_time", AccountApi.s(r.get("create_time")));
            out.add(d);
        }
        return out;
    }

    static Object info(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> r = feedback(c, user);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("title", AccountApi.s(r.get("title")));
        d.put("content", AccountApi.s(r.get("content")));
        d.put("class_name", className(c.store(), r));
        d.put("create_time", AccountApi.s(r.get("create_time")));
        d.put("update_time", AccountApi.s(r.get("update_time")));
        d.put("result", AccountApi.s(r.get("result")));
        d.put("images", CatalogApi.ids(r.get("images")));
        d.put("status", Integer.parseInt(AccountApi.s(r.get("status"))));
        d.put("is_submit", AccountApi.s(user.get("id")).equals(r.get("receive_id")) ? 1 : 0);
        return d;
    }

    static Object reply(Call c) {
        Map<String, Object> user = c.user();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> r = feedback(c, user);
            if (!AccountApi.s(user.get("id")).equals(r.get("receive_id"))) {
                throw new ApiException("无权回复该反馈");
            }
            String result = c.required("result", "内容不能为空");
            store.update("feedbacks", r.get("id"), Store.row("status", "1", "result", result,
                    "update_time", CommunicateApi.now()));
        }
        return StubServer.Reply.of("", "回复成功");
    }

    /** The feedback "id" if the caller sent it (for their child) or received it; otherwise the failure envelope. */
    private static Map<String, Object> feedback(Call c, Map<String, Object> user) {
        Map<String, Object> r = c.store().get("feedbacks", c.required("id", "缺少反馈id"));
        if (r == null || !sees(c.store(), user, r)) {
            throw new ApiException("反馈不存在");
        }
        return r;
    }

    private static boolean sees(Store store, Map<String, Object> user, Map<String, Object> r) {
        String me = AccountApi.s(user.get("id"));
        Map<String, Object> student = store.get("students", AccountApi.s(r.get("st_id")));
        return me.equals(r.get("receive_id")) || (student != null && me.equals(AccountApi.s(student.get("uid"))));
    }

    private static String className(Store store, Map<String, Object> r) {
        Map<String, Object> cls = store.get("classes", AccountApi.s(r.get("cid")));
        return cls == null ? "" : AccountApi.s(cls.get("title"));
    }

    private static boolean isPrincipalOf(Map<String, Object> user, String school) {
        return user != null && school.equals(AccountApi.s(user.get("school_id")))
                && ("1".equals(user.get("type")) || "5".equals(user.get("type")));
    }
}
