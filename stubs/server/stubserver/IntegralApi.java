// Stand-in for the app's server (not the real one): the signed-in user's points history (积分).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users/getIntegralList {page} -> the signed-in user's points entries, newest first, 10 a page:
 * [{id, title, integral ("+10", "-5"), create_time}]. The balance is the user's "integral"
 * (which sign-in hands out); the seed keeps it the sum of the parent's entries.
 * Rows "integrals" {id, uid, title, integral, create_time}.
 */
public final class IntegralApi {
    private static final int PAGE_SIZE = 10;

    private IntegralApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Users/getIntegralList", IntegralApi::list);
    }

    static void seed(Store store) {
        String[][] entries = {{"每日签到", "+5", "2024-09-02 08:10"}, {"完成家长问卷", "+10", "2024-09-05 19:30"},
                {"参加家长会", "+20", "2024-09-20 18:00"}, {"兑换学习用品", "-15", "2024-10-08 17:45"}};
        int sum = 0;
        for (String[] e : entries) {
            store.insert("integrals", Store.row("uid", "4", "title", e[0], "integral", e[1], "create_time", e[2]));
            sum += Integer.parseInt(e[1]);
        }
        store.update("users", "4", Store.row("integral", String.valueOf(sum)));
    }

    static Object list(Call c) {
        String uid = AccountApi.s(c.user().get("id"));
        List<Map<String, Object>> rows = c.store().where("integrals", r -> uid.equals(r.get("uid")));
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
            for (String k : new String[]{"id", "title", "integral", "create_time"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }
}
