// Stand-in for the app's server (not the real one): the parents' orders (我的订单).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * users/getOrderList {page, status, st_id, sid} -> the orders of that child with that status
 * (0 待支付, 1 已支付, -1 关闭), newest first, 10 a page; users/delOrder {id} removes one.
 * Table "orders": st_id, meal_id, order_id, total_price, discount, pay_price, create_time, status.
 * Rows as OrderListModel reads them: id, order_id, meal_title, student_name, parent_name,
 * total_price, discount, pay_price, create_time, status (number).
 */
public final class OrderApi {
    static final int PAGE_SIZE = 10;

    private OrderApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("users/getOrderList", OrderApi::list);
        s.route("users/delOrder", OrderApi::delete);
    }

    /** One unpaid and one paid order for the parent's child (student 1). */
    static void seed(Store s) {
        s.insert("orders", Store.row("st_id", "1", "meal_id", "1", "order_id", "DD202403010001",
                "total_price", "1200.00", "discount", "9折", "pay_price", "1080.00",
                "create_time", "2024-03-01 10:20:00", "status", "0"));
        s.insert("orders", Store.row("st_id", "1", "meal_id", "2", "order_id", "DD202402150002",
                "total_price", "9800.00", "discount", "无", "pay_price", "9800.00",
                "create_time", "2024-02-15 14:05:00", "status", "1"));
    }

    static Object list(Call c) {
        Map<String, Object> user = c.user();
        String stId = c.str("st_id").trim();
        String status = c.str("status").trim();
        int page = Math.max(1, parse(c.str("page"), 1));
        Store store = c.store();
        Map<String, Object> student = store.get("students", stId);
        if (student == null) {
            return new ArrayList<>();
        }
        if (!maySee(user, student)) {
            throw new ApiException("无权查看该学生的订单");
        }
        List<Map<String, Object>> rows = store.where("orders",
                r -> stId.equals(AccountApi.s(r.get("st_id"))) && status.equals(AccountApi.s(r.get("status"))));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> AccountApi.s(r.get("create_time"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            out.add(view(store, rows.get(i)));
        }
        return out;
    }

    static Object delete(Call c) {
        Map<String, Object> user = c.user();
        String id = c.required("id", "缺少订单id");
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> order = store.get("orders", id);
            Map<String, Object> student = order == null ? null : store.get("students", order.get("st_id"));
            if (student == null || !maySee(user, student)) {
                throw new ApiException("订单不存在");
            }
            store.delete("orders", id);
        }
        return StubServer.Reply.of(null, "删除成功");
    }

    /** A parent sees their own children; staff see the children of their school. */
    private static boolean maySee(Map<String, Object> user, Map<String, Object> student) {
        if ("4".equals(AccountApi.s(user.get("type")))) {
            return AccountApi.s(user.get("id")).equals(AccountApi.s(student.get("uid")));
        }
        return AccountApi.s(user.get("school_id")).equals(AccountApi.s(student.get("school_id")));
    }

    private static Map<String, Object> view(Store store, Map<String, Object> r) {
        Map<String, Object> student = store.get("students", r.get("st_id"));
        Map<String, Object> meal = store.get("meals", r.get("meal_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", AccountApi.s(r.get("id")));
        d.put("order_id", AccountApi.s(r.get("order_id")));
        d.put("meal_title", meal == null ? "" : AccountApi.s(meal.get("title")));
        d.put("student_name", student == null ? "" : AccountApi.s(student.get("username")));
        d.put("parent_name", student == null ? "" : AccountApi.s(student.get("parent_name")));
        d.put("total_price", AccountApi.s(r.get("total_price")));
        d.put("discount", AccountApi.s(r.get("discount")));
        d.put("pay_price", AccountApi.s(r.get("pay_price")));
        d.put("create_time", AccountApi.s(r.get("create_time")));
        d.put("status", parse(AccountApi.s(r.get("status")), 0));
        return d;
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
