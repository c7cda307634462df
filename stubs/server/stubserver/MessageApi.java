// Stand-in for the app's server (not the real one): system messages (消息列表) and their pages.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users/getNewList {page} -> the messages of the user's school, newest first, 10 a page:
 * [{id, title, create_time, is_read (0/1 for this user)}]; Users/getNoRead {} -> {no_read_count}.
 * Page /home/Article/news?token=&id= shows one message and marks it read for that user.
 * Tables: "messages" (school_id, "0" = every school; title, content, create_time) and
 * "message_reads" (message_id, user_id).
 */
public final class MessageApi {
    static final int PAGE_SIZE = 10;

    private MessageApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Users/getNewList", MessageApi::list);
        s.route("Users/getNoRead", MessageApi::noRead);
        s.page("Article/news", MessageApi::article);
    }

    static void seed(Store s) {
        s.insert("messages", Store.row("school_id", Seed.SCHOOL_ID, "title", "春季托管报名通知",
                "content", "春季托管班开始报名，请家长在本月底前到前台或在App内完成报名缴费。",
                "create_time", "2024-03-01 09:00:00"));
        s.insert("messages", Store.row("school_id", Seed.SCHOOL_ID, "title", "家长会时间安排",
                "content", "本学期家长会定于3月15日下午4点在学校多功能厅举行，请准时参加。",
                "create_time", "2024-03-08 16:30:00"));
    }

    static Object list(Call c) {
        Map<String, Object> user = c.user();
        int page = Math.max(1, OrderApi.parse(c.str("page"), 1));
        List<Map<String, Object>> rows = mine(c.store(), user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("title", AccountApi.s(r.get("title")));
            d.put("create_time", AccountApi.s(r.get("create_time")));
            d.put("is_read", read(c.store(), r, user) ? 1 : 0);
            out.add(d);
        }
        return out;
    }

    static Object noRead(Call c) {
        Map<String, Object> user = c.user();
        int count = 0;
        for (Map<String, Object> r : mine(c.store(), user)) {
            if (!read(c.store(), r, user)) {
                count++;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("no_read_count", count);
        return d;
    }

    static String article(Call c) {
        Map<String, Object> user = c.userOrNull();
        Store store = c.store();
        Map<String, Object> r = store.get("messages", c.str("id").trim());
        if (r == null || (user != null && !mine(store, user).contains(r))) {
            return null;
        }
        if (user != null) {
            synchronized (store) {
                if (!read(store, r, user)) {
                    store.insert("message_reads", Store.row("message_id", r.get("id"), "user_id", user.get("id")));
                }
            }
        }
        return StubServer.html(AccountApi.s(r.get("title")),
                "<p style=\"color:#999\">" + StubServer.escape(AccountApi.s(r.get("create_time"))) + "</p>"
                        + "<p>" + StubServer.escape(AccountApi.s(r.get("content"))) + "</p>");
    }

    /** Messages of the user's school (and those for every school), newest first. */
    private static List<Map<String, Object>> mine(Store store, Map<String, Object> user) {
        String school = AccountApi.s(AccountApi.userData(store, user).get("school_id"));
        List<Map<String, Object>> rows = store.where("messages", r -> {
            String rs = AccountApi.s(r.get("school_id"));
            return "0".equals(rs) || rs.equals(school);
        });
        rows.sort(Comparator.comparing((Map<String, Object> r) -> AccountApi.s(r.get("create_time"))).reversed());
        return rows;
    }

    private static boolean read(Store store, Map<String, Object> message, Map<String, Object> user) {
        String mid = AccountApi.s(message.get("id"));
        String uid = AccountApi.s(user.get("id"));
        return store.first("message_reads", r -> mid.equals(AccountApi.s(r.get("message_id")))
                && uid.equals(AccountApi.s(r.get("user_id")))) != null;
    }
}
