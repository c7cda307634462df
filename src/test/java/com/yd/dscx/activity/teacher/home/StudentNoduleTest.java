/*
 * Tests the daily growth log. A teacher rates the student's habits and attention on the day's
 * detail screen and commits; a list that is already open then picks up the new day. A parent opens
 * that day as a web page whose served HTML shows the same stars and note. A second test checks
 * that a day whose student failed to load refuses to submit. Ratings are entered through real
 * touch events on the rating bars rather than through setters.
 */
package com.yd.dscx.activity.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.parents.home.ParentsStudentNoduleDetailActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentNoduleTest {

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    private static StudentNoduleListActivity noduleList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentNoduleListActivity.class).putExtra("id", "1");
        return Robolectric.buildActivity(StudentNoduleListActivity.class, intent).setup().get();
    }

    private static List<String> rows(StudentNoduleListActivity list) {
        return TestSupport.texts((RecyclerView) list.findViewById(R.id.recyclerView));
    }

    /** A finger tap on the n-th star of a rating bar. */
    private static void tap(View bar, int star) {
        // Aims at the middle of the star, taking each star as 28 dp wide: star 4 at density 1 is
        // (4 - 0.5) * 28 = 98 px, inside the fourth star's span of 84 to 112 px.
        float x = (star - 0.5f) * 28 * bar.getResources().getDisplayMetrics().density;
        // A down and an up at the same point make one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void savedDayShowsInTheListAndItsPage() throws Exception {
        // LocalDate prints as yyyy-MM-dd, and the detail screen titles the day with that date
        // followed by 小结; both lists find the day by this text.
        String today = LocalDate.now() + "小结";
        TestSupport.signIn("headmaster");
        // The headmaster's list is opened before the log exists, so the later wait proves that it
        // reloads rather than loading only once.
        StudentNoduleListActivity list = noduleList();

        // The teacher writes today's log from the student's page (id = the student).
        TestSupport.signIn("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentsStudentNoduleDetailActivity.class).putExtra("id", "1");
        ParentsStudentNoduleDetailActivity day = Robolectric.buildActivity(ParentsStudentNoduleDetailActivity.class, intent).setup().get();
        RecyclerView habits = day.findViewById(R.id.rv_qgyc);
        TestSupport.waitFor(() -> TestSupport.texts(habits).contains("早睡早起"));
        assertEquals(today, ((TextView) day.findViewById(R.id.tv_riqi)).getText().toString());
        // The first habit row gets four stars, which the summary page is expected to show as
        // ★★★★☆.
        tap(habits.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scaleRatingBar), 4);
        // The day's own attention bar, beside the habit rows that reuse its id.
        ViewGroup form = (ViewGroup) day.findViewById(R.id.ll_xgyc).getParent();
        // Only direct children of the form are checked, because findViewById returns the first
        // view with this id that it meets, and that could be one inside the habit rows.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.scaleRatingBar) {
                tap(form.getChildAt(i), 3);
            }
        }
        ((EditText) day.findViewById(R.id.et_xg_content)).setText("按时阅读");
        ShadowToast.reset();
        day.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(day::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The list that was open reloads on the event the detail posts.
        TestSupport.waitFor(() -> rows(list).contains(today) && rows(list).contains("按时阅读"));

        TestSupport.signIn("parent");
        StudentNoduleListActivity mine = noduleList();
        TestSupport.waitFor(() -> rows(mine).contains(today));
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(mine).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("/home/index/summary?id="));
        String page;
        // Fetches the summary page straight from the URL in the Intent, to check the content the
        // parent's web view would load.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Ratings render as five stars with the filled ones first: four gives ★★★★☆ and three
        // gives ★★★☆☆.
        assertTrue(page, page.contains("按时阅读") && page.contains("每天阅读20分钟：★★★★☆") && page.contains("专注力：★★★☆☆"));
    }

    @Test
    public void aDayThatFailedToLoadIsNotSent() {
        TestSupport.signIn("teacher");
        // There is no student 99, so loading the day fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentsStudentNoduleDetailActivity.class).putExtra("id", "99");
        ShadowToast.reset();
        ParentsStudentNoduleDetailActivity day = Robolectric.buildActivity(ParentsStudentNoduleDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("学生不存在", ShadowToast.getTextOfLatestToast());
        day.findViewById(R.id.tv_commit).performClick();
        // Runs the queued main-thread work, so the commit click has been fully handled before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        // Refused with 数据异常, the screen stays open.
        assertFalse(day.isFinishing());
    }
}
