/*
 * Tests the work log screens. A teacher's log and a sales report are each written and committed on
 * the same screen that lists them, and they appear in that list. When the headmaster opens the log
 * screen, it lists the teacher's entry under the teacher's name. An empty log is refused with a
 * toast.
 */
package com.yd.dscx.activity.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.sales.home.AddWorkReportActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** Opens the screen as the home tile does, with a plain Intent. */
    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static List<String> rows(Activity screen) {
        return TestSupport.texts((RecyclerView) screen.findViewById(R.id.recyclerView));
    }

    private static void write(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void logWrittenShowsInTheListAndTheHeadmasterSeesIt() {
        TestSupport.signIn("teacher");
        WorkLogActivity log = open(WorkLogActivity.class);
        write(log, R.id.et_content, "批改作业");
        write(log, R.id.et_tomorrow_content, "准备月考");
        log.findViewById(R.id.tv_commit).performClick();
        // The same screen both writes and lists entries, so the new entry is awaited there, with
        // 今日工作： in front of its content.
        TestSupport.waitFor(() -> rows(log).contains("今日工作：批改作业"));
        assertTrue(rows(log).contains("明日计划：准备月考"));
        // After a successful commit, the content field is cleared.
        assertEquals("", ((EditText) log.findViewById(R.id.et_content)).getText().toString());

        TestSupport.signIn("headmaster");
        // Built after signIn has switched to the headmaster, so this copy lists the teacher's log
        // together with the author's name.
        WorkLogActivity school = open(WorkLogActivity.class);
        TestSupport.waitFor(() -> rows(school).contains("今日工作：批改作业"));
        assertTrue(rows(school).contains("李老师"));
    }

    @Test
    public void emptyLogIsRefused() {
        TestSupport.signIn("teacher");
        WorkLogActivity log = open(WorkLogActivity.class);
        ShadowToast.reset();
        log.findViewById(R.id.tv_commit).performClick();
        // Nothing was typed, so the commit ends in a refusal toast rather than a change to the
        // list.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入工作内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWrittenShowsInTheList() {
        TestSupport.signIn("sales");
        AddWorkReportActivity report = open(AddWorkReportActivity.class);
        write(report, R.id.et_content, "回访三位家长");
        report.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitFor(() -> rows(report).contains("回访三位家长"));
    }
}
