/*
 * Robolectric tests for the parent's classroom list, StudyActivity, and its lesson pages. Before
 * each test a parent signs in and the list must show exactly the four seeded lessons, so every
 * test starts from that order. tap() finds a row by title and clicks it. Some lessons start
 * StudyDetailsActivity, others BannerWebViewActivity with a title and URL.
 */
package com.yd.dscx.activity.parents.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.web.BannerWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * The seeded lessons in the order the list shows them; each row gives one text.
     */
    private static final List<String> LESSONS = Arrays.asList("专注力小游戏", "家长如何与老师沟通", "作业拖拉怎么办", "如何培养孩子的阅读习惯");

    private StudyActivity study;

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Before
    public void openClassroom() {
        TestSupport.signIn("parent");
        study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        TestSupport.waitFor(() -> rows().equals(LESSONS));
    }

    private List<String> rows() {
        return TestSupport.texts((RecyclerView) study.findViewById(R.id.rv_list));
    }

    private void tap(String title) {
        RecyclerView list = study.findViewById(R.id.rv_list);
        // The title's index in the texts is the adapter position because each row gives exactly
        // one text.
        list.findViewHolderForAdapterPosition(rows().indexOf(title)).itemView.performClick();
    }

    @Test
    public void theClassroomListsLessonsAndOpensOne() {
        // This lesson opens the in-app details screen, which loads the info page for id 2.
        tap("作业拖拉怎么办");
        Intent started = shadowOf(study).getNextStartedActivity();
        assertEquals(StudyDetailsActivity.class.getName(), started.getComponent().getClassName());
        StudyDetailsActivity details = Robolectric.buildActivity(StudyDetailsActivity.class, started).setup().get();
        TestSupport.waitFor(() -> "作业拖拉怎么办".equals(((TextView) details.findViewById(R.id.tv_title)).getText().toString()));
        String url = shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/home/video/info?id=2"));

        // This lesson instead goes to the web screen with its title and the info page for id 3.
        tap("家长如何与老师沟通");
        Intent web = shadowOf(study).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("家长如何与老师沟通", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/home/video/info?id=3"));
    }

    @Test
    public void aNextPageOfLessonsThatFailedLoadsOnTheNextTry() {
        // Seven more lessons make eleven: the oldest one moves to the second page.
        List<Object> added = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // The new ids are kept so the finally block can delete them, leaving the four seeded
            // lessons for the next test's setup.
            added.add(TestSupport.store().insert("videos", Store.row("title", "新课" + i, "mode", "1", "content", "视频课程")).get("id"));
        }
        try {
            SmartRefreshLayout refresh = study.findViewById(R.id.refreshLayout);
            // A pull reloads the list, which until now holds only the four lessons loaded at
            // setup.
            TestSupport.pull(refresh);
            // Ten texts are a full first page of the eleven lessons.
            TestSupport.waitFor(() -> rows().size() == 10);
            TestSupport.loadMoreFailingOnce(refresh, study.findViewById(R.id.rv_list));
            TestSupport.waitFor(() -> rows().contains("如何培养孩子的阅读习惯"));
        } finally {
            for (Object id : added) {
                TestSupport.store().delete("videos", id);
            }
        }
    }

    @Test
    public void aLessonThatIsGoneSaysSo() {
        ShadowToast.reset();
        // No lesson has id 99, so the details screen must answer with a toast.
        StudyDetailsActivity.start(study, "99");
        // start() only hands an intent to the shadow; the activity is built from that intent.
        Robolectric.buildActivity(StudyDetailsActivity.class, shadowOf(study).getNextStartedActivity()).setup();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }
}
