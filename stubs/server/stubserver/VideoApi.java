// Stand-in for the app's server (not the real one): the growth classroom (成长课堂) lessons.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountApi.s;
import static stubserver.Store.row;

/**
 * Lessons "videos" {id, title, mode, content}: mode 1 video, 2 article (opened by id in the app),
 * 3 a linked page (opened by its url). Each lesson's page is /home/video/info?id=.
 * <pre>
 * index/getVideoList {page}  -> [{id, title, url, mode}], 10 a page, newest first
 * index/getVideoInfo {id}    -> {id, title, url, mode}
 * </pre>
 */
public final class VideoApi {
    private static final int PAGE_SIZE = 10;

    private VideoApi() {
    }

    public static void register(StubServer s) {
        seed(s.store());
        s.route("index/getVideoList", VideoApi::list);
        s.route("index/getVideoInfo", VideoApi::info);
        s.page("video/info", VideoApi::page);
    }

    static void seed(Store s) {
        s.insert("videos", row("title", "如何培养孩子的阅读习惯", "mode", "1",
                "content", "视频课程：每天固定时间亲子共读二十分钟，读后聊一聊书中的故事。"));
        s.insert("videos", row("title", "作业拖拉怎么办", "mode", "2",
                "content", "把作业分成小段，每段完成后休息五分钟，并及时给予肯定。"));
        s.insert("videos", row("title", "家长如何与老师沟通", "mode", "3",
                "content", "提前想好要问的问题，多听老师对孩子在校表现的描述。"));
        s.insert("videos", row("title", "专注力小游戏", "mode", "1",
                "content", "视频课程：舒尔特方格、听音拍手等游戏，每次十分钟。"));
    }

    static Object list(Call c) {
        c.user();
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> all = c.store().all("videos");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = all.size() - 1 - (page - 1) * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            out.add(view(c, all.get(i)));
        }
        return out;
    }

    static Object info(Call c) {
        Map<String, Object> r = c.store().get("videos", c.required("id", "缺少课程id"));
        if (r == null) {
            throw new ApiException("课程不存在");
        }
        return view(c, r);
    }

    static String page(Call c) {
        Map<String, Object> r = c.store().get("videos", c.str("id").trim());
        if (r == null) {
            return null;
        }
        String kind = "1".equals(r.get("mode")) ? "视频" : "2".equals(r.get("mode")) ? "文章" : "链接";
        return StubServer.html(s(r.get("title")), "<p>" + kind + "</p><p>"
                + StubServer.escape(s(r.get("content"))) + "</p>");
    }

    private static Map<String, Object> view(Call c, Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", s(r.get("id")));
        d.put("title", s(r.get("title")));
        d.put("url", c.host() + "/home/video/info?id=" + s(r.get("id")));
        d.put("mode", Integer.parseInt(s(r.get("mode"))));
        return d;
    }
}
