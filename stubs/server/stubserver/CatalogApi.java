// Stand-in for the app's server (not the real one): fixed catalogs read by several screens.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * index/getTeacherPosition {} -> [{id, name}] (TeacherPositionModel getId()/getName()).
 * index/getSubject {type} -> [{id, name, info, target, number}] from table "subjects": the same
 * subjects for archives (type "1") and exam records (type "2"); info, target and number are the
 * empty fields the screens fill in (SubjectInfoModel). getSubjectNew hands the whole envelope on.
 */
public final class CatalogApi {
    private CatalogApi() {
    }

    public static void register(StubServer s) {
        s.route("index/getTeacherPosition", CatalogApi::teacherPositions);
        s.route("index/getSubject", CatalogApi::subjects);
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

    static Object subjects(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().all("subjects")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("name", AccountApi.s(r.get("name")));
            d.put("info", "");
            d.put("target", "");
            d.put("number", "");
            out.add(d);
        }
        return out;
    }
}
