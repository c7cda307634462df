// Stand-in for the app's server (not the real one): fixed catalogs read by several screens.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** index/getTeacherPosition {} -> [{id, name}] (TeacherPositionModel getId()/getName()). */
public final class CatalogApi {
    private CatalogApi() {
    }

    public static void register(StubServer s) {
        s.route("index/getTeacherPosition", CatalogApi::teacherPositions);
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
