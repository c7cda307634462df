/*
 * Robolectric tests for a parent's points screen and for the LearningDynamicTestActivity list, run
 * against a stub server started once for the class. Each test signs in a role through TestSupport,
 * builds the activity, then polls the RecyclerView's texts with TestSupport.waitFor until the
 * server's data has arrived, and only then asserts. The add case sends the web form's answers with
 * a plain HTTP POST to the loaded URL. It then pauses and resumes the list's controller so the
 * list reloads and shows one more row.
 */
package com.yd.dscx.activity.parents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.teacher.home.StudentIntegralActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.model.UserBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class LearningRecordsTest {

    /**
     * Runs once before any test, so the stub server is up before any activity asks it for data.
     */
    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /**
     * Flattens the list's items into texts, so one row can add several entries; on the points
     * screen each entry adds three.
     */
    private static List<String> rows(RecyclerView list) {
        return TestSupport.texts(list);
    }

    @Test
    public void pointsShowTheBalanceAndTheHistoryNewestFirst() {
        UserBean parent = TestSupport.signIn("parent");
        // the sign-in screen keeps the balance it is handed
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "integral", parent.getIntegral());
        // The parent's own id selects whose points history is loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentIntegralActivity.class).putExtra("id", parent.getId());
        StudentIntegralActivity points = Robolectric.buildActivity(StudentIntegralActivity.class, intent).setup().get();
        RecyclerView list = points.findViewById(R.id.recyclerView);
        // Twelve texts are four entries of three texts each (title, time, signed amount); waiting
        // for the exact count keeps the asserts off a half-filled list.
        TestSupport.waitFor(() -> rows(list).size() == 12);
        assertEquals("积分", ((TextView) points.findViewById(R.id.tv_title)).getText().toString());
        // The balance must equal what was put in prefs above, the seeded parent's integral.
        assertEquals("20", ((TextView) points.findViewById(R.id.tv_integral)).getText().toString());
        // Newest first: the first entry is a spend, so its amount carries a minus sign.
        assertEquals(Arrays.asList("兑换学习用品", "2024-10-08 17:45", "-15"), rows(list).subList(0, 3));
        // Index 9 is the first text of the fourth and oldest entry (entries start at 0, 3, 6 and
        // 9).
        assertEquals("每日签到", rows(list).get(9));
    }

    @Test
    public void aParentListsTestsOpensOneAndAddsOne() throws Exception {
        TestSupport.signIn("parent");
        // The controller is kept so the test can pause and resume this screen at the end.
        ActivityController<LearningDynamicTestActivity> c = Robolectric.buildActivity(LearningDynamicTestActivity.class).setup();
        LearningDynamicTestActivity tests = c.get();
        RecyclerView list = tests.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> rows(list).size() >= 2);
        // The list is newest first, so the two seeded tests sit at its tail whatever rows are
        // above them; only that tail is pinned.
        assertEquals(Arrays.asList("学习动力测试（2024-11-12）", "学习动力测试（2024-09-10）"), rows(list).subList(rows(list).size() - 2, rows(list).size()));

        // The last row is the oldest seeded test, whose info page must carry id 1.
        list.findViewHolderForAdapterPosition(rows(list).size() - 1).itemView.performClick();
        Intent page = shadowOf(tests).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/home/dynamic_test/info?id=1"));

        TextView add = tests.findViewById(R.id.tv_right);
        assertEquals("新增测试", add.getText().toString());
        add.performClick();
        Intent form = shadowOf(tests).getNextStartedActivity();
        assertEquals(AddLearningDynamicTestActivityActivity.class.getName(), form.getComponent().getClassName());
        // The started intent is reused so the form gets the extras the list gave it.
        AddLearningDynamicTestActivityActivity web = Robolectric.buildActivity(AddLearningDynamicTestActivityActivity.class, form).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL carries the sign-in token and ends with the student id 1.
        assertTrue(url, url.contains("/home/dynamic_test/index?token=") && url.endsWith("&st_id=1"));

        // the parent answers the page's form (the WebView does not run it here)
        int before = rows(list).size();
        // A POST to the same URL as the page's form would send it, form-encoded.
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write("q1=5&q2=4&q3=4&q4=3&q5=5".getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The total is the sum of the five answers: 5 + 4 + 4 + 3 + 5 = 21.
        assertTrue(answer, answer.contains("提交成功") && answer.contains("总分：21"));
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());

        // Pausing and resuming makes the list load again; it must now hold exactly one row more
        // than before the POST.
        c.pause().resume();
        TestSupport.waitFor(() -> rows(list).size() == before + 1);
    }

    @Test
    public void aNextPageOfTestsThatFailedLoadsOnTheNextTry() {
        TestSupport.signIn("teacher");
        // A student with eleven tests: ten on the first page, the oldest on the second.
        for (int i = 1; i <= 11; i++) {
            // Rows go straight into the store for student 900; create_time runs from 2024-10-11
            // for i = 1 to 2024-10-21 for i = 11, so 第1次测试 is the oldest.
            TestSupport.store().insert("dynamic_tests", Store.row("st_id", "900", "uid", "2", "title", "第" + i + "次测试",
                    "answers", "3,3,3,3,3", "score", "15", "create_time", "2024-10-" + (10 + i) + " 20:00"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningDynamicTestActivity.class).putExtra("id", "900");
        LearningDynamicTestActivity tests = Robolectric.buildActivity(LearningDynamicTestActivity.class, intent).setup().get();
        RecyclerView list = tests.findViewById(R.id.rv_list);
        // Here each row gives one text, so ten texts are a full first page.
        TestSupport.waitFor(() -> rows(list).size() == 10);
        TestSupport.loadMoreFailingOnce((SmartRefreshLayout) tests.findViewById(R.id.refreshLayout), list);
        // The oldest test only appears once a further page has loaded.
        TestSupport.waitFor(() -> rows(list).contains("第1次测试"));
    }

    @Test
    public void aTeacherSeesTheStudentsTestsWithoutAdding() {
        TestSupport.signIn("teacher");
        // Student 1 is the seeded student whose tests the parent case lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningDynamicTestActivity.class).putExtra("id", "1");
        LearningDynamicTestActivity tests = Robolectric.buildActivity(LearningDynamicTestActivity.class, intent).setup().get();
        RecyclerView list = tests.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> rows(list).contains("学习动力测试（2024-09-10）"));
        // A teacher viewing a student gets no add entry.
        assertEquals(View.GONE, tests.findViewById(R.id.tv_right).getVisibility());
    }
}
