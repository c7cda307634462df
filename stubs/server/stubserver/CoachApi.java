// Stand-in for the app's server (not the real one): the coaching process (辅导流程) of a class.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

/**
 * Steps come from the catalog "coaches" {id, title, time}; a class chooses some in "class_coaches"
 * {id, cid, coach_id, time, sort}; a student's finished steps of the day are "coach_records"
 * {id, class_coach_id, st_id, date, datetime}. Times are "HH:MM:SS" ("00:00:00" = not timed).
 * <pre>
 * Users/getCoachList {cid}                  -> catalog [{id, title, time, is_select}] for the class
 * Users/setCoach {cid, data:[{id, time}]}   -> the class's steps become these (coach ids), kept order
 *                                              (on both, cid "" = the class of the signed-in parent's child)
 * Users/setCoachSort {ids:"3,1,2"}          -> class step ids in their new order
 * Users/getClassCoachList {cid, st_id}      -> [{id, title, datetime, is_ok}] of the class (cid "" =
 *                                              the student's class); done today: is_ok "1", the time used
 * Users/setUserCoach {id, datetime, st_id}  -> the class step is done today with that time
 * </pre>
 */
public final class CoachApi {
    private CoachApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("Users/getCoachList", CoachApi::catalog);
        s.route("Users/setCoach", CoachApi::choose);
        s.route("Users/setCoachSort", CoachApi::sort);
        s.route("Users/getClassCoachList", CoachApi::classSteps);
        s.route("Users/setUserCoach", CoachApi::done);
    }

    static void seed(Store s) {
        String[][] steps = {{"检查作业", "00:10:00"}, {"错题讲解", "00:15:00"}, {"预习新课", "00:20:00"},
                {"阅读打卡", "00:05:00"}, {"整理书包", "00:00:00"}};
        for (String[] step : steps) {
            s.insert("coaches", row("title", step[0], "time", step[1]));
        }
        for (int i = 1; i <= 3; i++) {
            s.insert("class_coaches", row("cid", "1", "coach_id", String.valueOf(i),
                    "time", steps[i - 1][1], "sort", String.valueOf(i)));
        }
    }

    static Object catalog(Call c) {
        String cid = classOf(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> coach : c.store().all("coaches")) {
            Map<String, Object> chosen = chosen(c.store(), cid, s(coach.get("id")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", s(coach.get("id")));
            d.put("title", s(coach.get("title")));
            d.put("time", s((chosen == null ? coach : chosen).get("time")));
            d.put("is_select", chosen == null ? 0 : 1);
            out.add(d);
        }
        return out;
    }

    static Object choose(Call c) {
        String cid = classOf(c);
        JsonElement data = c.body().get("data");
        if (data == null || !data.isJsonArray()) {
            throw new ApiException("请选择流程");
        }
        Store store = c.store();
        synchronized (store) {
            Map<String, String> times = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String id = o.has("id") ? o.get("id").getAsString() : "";
                Map<String, Object> coach = store.get("coaches", id);
                if (coach == null) {
                    throw new ApiException("流程不存在");
                }
                String time = o.has("time") && !o.get("time").isJsonNull() ? o.get("time").getAsString() : "";
                times.put(id, time.matches("\\d{2}:\\d{2}:\\d{2}") ? time : s(coach.get("time")));
            }
            int last = 0;
            for (Map<String, Object> r : store.where("class_coaches", r -> cid.equals(r.get("cid")))) {
                if (times.containsKey(s(r.get("coach_id")))) {
                    last = Math.max(last, Integer.parseInt(s(r.get("sort"))));
                } else {
                    store.delete("class_coaches", r.get("id"));
                }
            }
            for (Map.Entry<String, String> t : times.entrySet()) {
                Map<String, Object> r = chosen(store, cid, t.getKey());
                if (r == null) {
                    store.insert("class_coaches", row("cid", cid, "coach_id", t.getKey(), "time", t.getValue(),
                            "sort", String.valueOf(++last)));
                } else {
                    store.update("class_coaches", r.get("id"), row("time", t.getValue()));
                }
            }
        }
        return StubServer.Reply.of(null, "设置成功");
    }

    static Object sort(Call c) {
        String ids = c.required("ids", "请选择流程");
        Store store = c.store();
        synchronized (store) {
            String[] order = ids.split(",");
            for (String id : order) {
                if (store.get("class_coaches", id.trim()) == null) {
                    throw new ApiException("流程不存在");
                }
            }
            for (int i = 0; i < order.length; i++) {
                store.update("class_coaches", order[i].trim(), row("sort", String.valueOf(i + 1)));
            }
        }
        return StubServer.Reply.of(null, "排序成功");
    }

    static Object classSteps(Call c) {
        String stId = c.str("st_id").trim();
        String cid = c.str("cid").trim();
        if (cid.isEmpty()) {
            Map<String, Object> student = c.store().get("students", stId);
            cid = student == null ? "" : s(student.get("cid"));
        }
        String classId = cid;
        List<Map<String, Object>> rows = c.store().where("class_coaches", r -> classId.equals(r.get("cid")));
        rows.sort((a, b) -> Integer.parseInt(s(a.get("sort"))) - Integer.parseInt(s(b.get("sort"))));
        String today = today();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> coach = c.store().get("coaches", r.get("coach_id"));
            Map<String, Object> record = c.store().first("coach_records", x -> s(r.get("id")).equals(x.get("class_coach_id"))
                    && stId.equals(x.get("st_id")) && today.equals(x.get("date")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", s(r.get("id")));
            d.put("title", coach == null ? "" : s(coach.get("title")));
            d.put("datetime", s((record == null ? r : record).get(record == null ? "time" : "datetime")));
            d.put("is_ok", record == null ? "0" : "1");
            out.add(d);
        }
        return out;
    }

    static Object done(Call c) {
        String id = c.required("id", "缺少流程id");
        String datetime = c.required("datetime", "请先开始计时");
        String stId = c.str("st_id").trim();
        String today = today();
        Store store = c.store();
        synchronized (store) {
            if (store.get("class_coaches", id) == null) {
                throw new ApiException("流程不存在");
            }
            Map<String, Object> record = store.first("coach_records", x -> id.equals(x.get("class_coach_id"))
                    && stId.equals(x.get("st_id")) && today.equals(x.get("date")));
            if (record == null) {
                store.insert("coach_records", row("class_coach_id", id, "st_id", stId, "date", today, "datetime", datetime));
            } else {
                store.update("coach_records", record.get("id"), row("datetime", datetime));
            }
        }
        return StubServer.Reply.of(null, "已完成");
    }

    /** The cid sent, or for "" the class of the child that sign-in answers as st_id. */
    private static String classOf(Call c) {
        String cid = c.str("cid").trim();
        Map<String, Object> user = c.userOrNull();
        if (cid.isEmpty() && user != null) {
            Map<String, Object> child = c.store().get("students", AccountApi.userData(c.store(), user).get("st_id"));
            cid = child == null || "0".equals(child.get("cid")) ? "" : s(child.get("cid"));
        }
        if (cid.isEmpty()) {
            throw new ApiException("缺少班级id");
        }
        return cid;
    }

    private static Map<String, Object> chosen(Store store, String cid, String coachId) {
        return store.first("class_coaches", r -> cid.equals(r.get("cid")) && coachId.equals(r.get("coach_id")));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
