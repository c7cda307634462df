/*
 * Checks the message list screen against data in the test store: row order and time, unread marks,
 * opening a message's article, the mark clearing once the article page is fetched, and paging. A
 * row click also reloads the list, so each test waits for the loading dialog to close before
 * reading the list again. The paging test inserts ten extra messages and always removes them in a
 * finally block.
 */
package com.yd.dscx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.Global;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.bean.MessageListBean;
import com.yd.dscx.model.UserBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Seed;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** Whether each row (newest first) shows its unread mark. */
    private static String marks(RecyclerView list) {
        // One letter per attached row in child order, "U" when point_img is visible and "R"
        // otherwise; two unread rows give "UU".
        TestSupport.texts(list);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            marks.append(list.getChildAt(i).findViewById(R.id.point_img).getVisibility() == View.VISIBLE ? "U" : "R");
        }
        return marks.toString();
    }

    @Test
    public void messagesShowTheirUnreadMarksAndARowOpensItsArticle() throws Exception {
        UserBean teacher = TestSupport.signIn("teacher");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_recycle);
        TestSupport.waitFor(() -> TestSupport.texts(list).contains("春季托管报名通知"));
        List<String> rows = TestSupport.texts(list);
        // Newest first: the first row's title, then its time.
        assertEquals("家长会时间安排", rows.get(0));
        assertEquals("2024-03-08 16:30:00", rows.get(1));
        assertEquals("UU", marks(list));

        // The click starts BannerWebViewActivity with the title and a url carrying the user's
        // token and the message id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("家长会时间安排", started.getStringExtra("title"));
        String url = started.getStringExtra("url");
        assertTrue(url, url.startsWith(Global.HeaderHOST + "/home/Article/news?token=" + teacher.getToken() + "&id="));
        // The click also reloaded the list: let that answer come before the article is read.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The page as the web view loads it: the article, which counts as read from then on.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // Fetching that url is what marks the message read, so after a refresh the first row reads
        // "R" and the second still "U".
        assertTrue(page, page.contains("家长会定于3月15日"));
        TestSupport.pull((SwipeRefreshLayout) activity.findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> marks(list).equals("RU"));
    }

    @Test
    public void aNextPageThatFailedLoadsOnTheNextTryAndARowClickShowsEachMessageOnce() {
        TestSupport.signIn("teacher");
        // Ten older messages make twelve: two pages.
        List<Object> added = new ArrayList<>();
        // Ids are collected so the finally block deletes the inserted rows even when an assertion
        // fails; each message gets a distinct day.
        for (int i = 1; i <= 10; i++) {
            added.add(TestSupport.store().insert("messages", Store.row("school_id", Seed.SCHOOL_ID, "title", "二月通知" + i,
                    "content", "通知内容", "create_time", "2024-02-" + (10 + i) + " 09:00:00")).get("id"));
        }
        try {
            MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.message_recycle);
            // Twelve messages with a page size of ten give ten rows at first.
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
            TestSupport.loadMoreFailingOnce((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout), list);
            // The oldest added message showing up proves the second page arrived after the
            // load-more helper ran.
            TestSupport.waitFor(() -> TestSupport.texts(list).contains("二月通知1"));

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            List<String> titles = new ArrayList<>();
            for (MessageListBean.DataBean message : ((MessageListActivity.MessageAdapter) list.getAdapter()).getDatas()) {
                titles.add(message.getTitle());
            }
            // A set of the titles as large as the list means no message appears twice after the
            // click's reload.
            assertEquals(titles.toString(), new HashSet<>(titles).size(), titles.size());
        } finally {
            for (Object id : added) {
                TestSupport.store().delete("messages", id);
            }
        }
    }
}
