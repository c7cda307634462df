// Stand-in for the app's server (not the real one): work logs (工作日志) and sales work reports (工作汇报).
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * index/setWork {content, tomorrow_content?, id?} writes (or, with an own id, edits) one entry;
 * index/getWorkList {page, sid?} -> the user's entries, newest first, 10 a page; with sid from a
 * headmaster (type 1 or 5) every entry of that school.
 * Rows {id, uid, username, content, tomorrow_content, create_time}.
 */
public final class WorkApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;

    private WorkApi() {
    }

    public static void register(StubServer s) {
        s.route("index/setWork", WorkApi::save);
        s.route("index/getWorkList", WorkApi::list);
    }

    static Object save(Call c) {
        Map<String, Object> user = c.user();
        String uid = AccountApi.s(user.get("id"));
        String content = c.required("content", "请输入工作内容");
        String tomorrow = c.str("tomorrow_content").trim();
        String id = c.str("id").trim();
        Store store = c.store();
        if (id.isEmpty() || "0".equals(id)) {
            return StubServer.Reply.of(view(store.insert("works", Store.row("uid", uid,
                    "username", AccountApi.s(user.get("username")), "school_id", AccountApi.s(user.get("school_id")),
                    "content", content, "tomorrow_content", tomorrow,
                    "create_time", LocalDateTime.now().format(TIME)))), "提交成功");
        }
        synchronized (store) {
            Map<String, Object> r = store.get("works", id);
            if (r == null || !uid.equals(r.get("uid"))) {
                throw new ApiException("日志不存在");
            }
            return StubServer.Reply.of(view(store.update("works", id,
                    Store.row("content", content, "tomorrow_content", tomorrow))), "修改成功");
        }
    }

    static Object list(Call c) {
        Map<String, Object> user = c.user();
        String uid = AccountApi.s(user.get("id"));
        String type = AccountApi.s(user.get("type"));
        String sid = c.str("sid").trim();
        boolean school = !sid.isEmpty() && ("1".equals(type) || "5".equals(type));
        List<Map<String, Object>> rows = c.store().where("works",
                r -> school ? sid.equals(r.get("school_id")) : uid.equals(r.get("uid")));
        Collections.reverse(rows);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            out.add(view(rows.get(i)));
        }
        return out;
    }

    private static Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"id", "uid", "username", "content", "tomorrow_content", "create_time"}) {
            d.put(k, AccountApi.s(r.get(k)));
        }
        return d;
    }
}
