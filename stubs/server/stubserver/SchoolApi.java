// Stand-in for the app's server (not the real one): the headmaster's campuses (rows of "schools").
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * School/getList {} -> [{id, school_name, province, city, district, address}] (SchoolModel);
 * School/setSchool {id?, school_name, province, city, district, address}. A user manages their
 * own school and the campuses they added (schools.uid = their user id).
 */
public final class SchoolApi {
    private SchoolApi() {
    }

    public static void register(StubServer s) {
        s.route("School/getList", SchoolApi::list);
        s.route("School/setSchool", SchoolApi::save);
    }

    /** Ids of the schools this user manages: their own school and the campuses they added. */
    static Set<String> managed(Store store, Map<String, Object> user) {
        String uid = AccountApi.s(user.get("id"));
        String own = AccountApi.s(user.get("school_id"));
        Set<String> ids = new TreeSet<>();
        for (Map<String, Object> r : store.where("schools",
                r -> own.equals(AccountApi.s(r.get("id"))) || uid.equals(AccountApi.s(r.get("uid"))))) {
            ids.add(AccountApi.s(r.get("id")));
        }
        return ids;
    }

    static Object list(Call c) {
        Set<String> ids = managed(c.store(), c.user());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().where("schools", r -> ids.contains(AccountApi.s(r.get("id"))))) {
            out.add(view(r));
        }
        return out;
    }

    static Object save(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> values = Store.row(
                "school_name", c.required("school_name", "请输入校区名称"),
                "province", c.required("province", "请选择地区"),
                "city", c.str("city").trim(),
                "district", c.str("district").trim(),
                "address", c.required("address", "请输入详细地址"));
        String id = c.str("id").trim();
        Store store = c.store();
        if (id.isEmpty() || "0".equals(id)) {
            values.put("uid", AccountApi.s(user.get("id")));
            return StubServer.Reply.of(view(store.insert("schools", values)), "添加成功");
        }
        synchronized (store) {
            if (!managed(store, user).contains(id)) {
                throw new ApiException("校区不存在");
            }
            return StubServer.Reply.of(view(store.update("schools", id, values)), "修改成功");
        }
    }

    private static Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"id", "school_name", "province", "city", "district", "address"}) {
            d.put(k, AccountApi.s(r.get(k)));
        }
        return d;
    }
}
