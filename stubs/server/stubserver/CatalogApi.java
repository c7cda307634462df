// Stand-in for the app's server (not the real one): fixed catalogs read by several screens.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * index/getTeacherPosition {} -> [{id, name}] (TeacherPositionModel getId()/getName());
 * school/normalList {} -> the organisation's schools [{id, school_name, province, city, district, address}];
 * Index/getMealList {} -> meal packages of the user's school [{id, title, price, type}];
 * Users/getUserName {account} -> parent accounts whose account or mobile starts with it [{id, account, username, mobile}].
 */
public final class CatalogApi {
    private CatalogApi() {
    }

    public static void register(StubServer s) {
        s.route("index/getTeacherPosition", CatalogApi::teacherPositions);
        s.route("school/normalList", CatalogApi::schools);
        s.route("Index/getMealList", CatalogApi::meals);
        s.route("Users/getUserName", CatalogApi::parents);
    }

    static Object schools(Call c) {
        c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("schools")) {
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "school_name", "province", "city", "district", "address"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static Object meals(Call c) {
        String school = AccountApi.s(c.user().get("school_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("meals")) {
            Object rs = r.get("school_id");
            if (rs != null && !school.isEmpty() && !"0".equals(school) && !school.equals(rs)) {
                continue;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "title", "price", "type"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static Object parents(Call c) {
        c.user();
        String account = c.str("account").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        if (account.isEmpty()) {
            return out;
        }
        for (Map<String, Object> r : c.store().where("users", r -> "4".equals(AccountApi.s(r.get("type")))
                && (AccountApi.s(r.get("account")).startsWith(account) || AccountApi.s(r.get("mobile")).startsWith(account)))) {
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "account", "username", "mobile"}) {
                d.put(k, AccountApi.s(r.get(k)));
            }
            out.add(d);
        }
        return out;
    }

    static Object teacherPositions(Call c) {
        Map<String, Object> user = c.userOrNull();
        String school = user == null ? "" : AccountApi.s(user.get("school_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("teacher_positions")) {
            Object rs = r.get("school_id");
            if (rs != null && !school.isEmpty() && !"0".equals(school) && !school.equals(rs)) {
                continue;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("name", AccountApi.s(r.get("name")));
            out.add(d);
        }
        return out;
    }
}
