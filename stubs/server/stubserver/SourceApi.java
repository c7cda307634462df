// Stand-in for the app's server (not the real one): customer sources (客户来源) of the user's school.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Index/getSource {}, Index/setSource {id?, title}, Index/delSource {id}; rows {id, title}. */
public final class SourceApi {
    private SourceApi() {
    }

    public static void register(StubServer s) {
        s.route("Index/getSource", SourceApi::list);
        s.route("Index/setSource", SourceApi::save);
        s.route("Index/delSource", SourceApi::delete);
    }

    static Object list(Call c) {
        String school = schoolOf(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().where("sources", r -> school.equals(r.get("school_id")))) {
            out.add(view(r));
        }
        return out;
    }

    static Object save(Call c) {
        String school = schoolOf(c);
        String title = c.required("title", "请输入来源名称");
        String id = c.str("id").trim();
        Store store = c.store();
        if (id.isEmpty() || "0".equals(id)) {
            return StubServer.Reply.of(view(store.insert("sources", Store.row("title", title, "school_id", school))), "添加成功");
        }
        synchronized (store) {
            own(store, id, school);
            return StubServer.Reply.of(view(store.update("sources", id, Store.row("title", title))), "修改成功");
        }
    }

    static Object delete(Call c) {
        String school = schoolOf(c);
        String id = c.required("id", "缺少来源id");
        Store store = c.store();
        synchronized (store) {
            own(store, id, school);
            store.delete("sources", id);
        }
        return StubServer.Reply.of(null, "删除成功");
    }

    private static void own(Store store, String id, String school) {
        Map<String, Object> r = store.get("sources", id);
        if (r == null || !school.equals(r.get("school_id"))) {
            throw new ApiException("来源不存在");
        }
    }

    private static String schoolOf(Call c) {
        String school = AccountApi.s(c.user().get("school_id"));
        if (school.isEmpty() || "0".equals(school)) {
            throw new ApiException("当前账号没有所属学校");
        }
        return school;
    }

    private static Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", AccountApi.s(r.get("id")));
        d.put("title", AccountApi.s(r.get("title")));
        return d;
    }
}
