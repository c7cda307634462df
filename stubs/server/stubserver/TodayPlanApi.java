// Stand-in for the app's server (not the real one): the signed-in user's daily plans (今日计划).
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * today_plan/getDataList {} -> the user's plans of today and later days, by time;
 * today_plan/setData {id?, plan, time} adds or edits one; today_plan/setComplete {id} marks it done.
 * Rows {id, plan, time ("yyyy-MM-dd HH:mm" or ""), status ("0" open, "1" done), create_time}.
 */
public final class TodayPlanApi {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private TodayPlanApi() {
    }

    public static void register(StubServer s) {
        s.route("today_plan/getDataList", TodayPlanApi::list);
        s.route("today_plan/setData", TodayPlanApi::save);
        s.route("today_plan/setComplete", TodayPlanApi::complete);
    }

    static Object list(Call c) {
        String uid = AccountApi.s(c.user().get("id"));
        String today = LocalDate.now().toString();
        List<Map<String, Object>> rows = c.store().where("today_plans",
                r -> uid.equals(r.get("uid")) && day(r).compareTo(today) >= 0);
        rows.sort(Comparator.comparing(TodayPlanApi::when));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(view(r));
        }
        return out;
    }

    static Object save(Call c) {
        Map<String, Object> user = c.user();
        String uid = AccountApi.s(user.get("id"));
        String plan = c.required("plan", "请输入计划内容");
        String time = c.str("time").trim();
        String id = c.str("id").trim();
        Store store = c.store();
        if (id.isEmpty() || "0".equals(id)) {
            return StubServer.Reply.of(view(store.insert("today_plans", Store.row("uid", uid,
                    "school_id", AccountApi.s(user.get("school_id")), "plan", plan, "time", time,
                    "status", "0", "create_time", LocalDateTime.now().format(MINUTE)))), "添加成功");
        }
        synchronized (store) {
            own(store, id, uid);
            return StubServer.Reply.of(view(store.update("today_plans", id, Store.row("plan", plan, "time", time))), "修改成功");
        }
    }

    static Object complete(Call c) {
        String uid = AccountApi.s(c.user().get("id"));
        String id = c.required("id", "缺少计划id");
        Store store = c.store();
        synchronized (store) {
            own(store, id, uid);
            return StubServer.Reply.of(view(store.update("today_plans", id, Store.row("status", "1"))), "计划已完成");
        }
    }

    private static void own(Store store, String id, String uid) {
        Map<String, Object> r = store.get("today_plans", id);
        if (r == null || !uid.equals(r.get("uid"))) {
            throw new ApiException("计划不存在");
        }
    }

    /** The plan's time, or when it was written if no time was set. */
    private static String when(Map<String, Object> r) {
        String time = AccountApi.s(r.get("time"));
        return time.isEmpty() ? AccountApi.s(r.get("create_time")) : time;
    }

    private static String day(Map<String, Object> r) {
        String w = when(r);
        return w.length() >= 10 ? w.substring(0, 10) : w;
    }

    private static Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"id", "plan", "time", "status", "create_time"}) {
            d.put(k, AccountApi.s(r.get(k)));
        }
        return d;
    }
}
