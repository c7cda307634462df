/*
 * Robolectric tests of the teacher's today-plan tab. Each test signs in as the teacher, hosts the
 * fragment in a bare FragmentActivity and taps its add icon or a row. Robolectric does not launch
 * the screen that tap starts, so submit() builds AddTodayPlanActivity from the started intent,
 * fills it and taps commit. The test then waits until the fragment's list shows the result.
 */
package com.yd.dscx.fragment.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.teacher.home.AddTodayPlanActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TodayPlanTest {

    private FragmentActivity host;
    private TeacherTodayPlanFragment fragment;

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @Before
    public void openTab() {
        // Signing in first puts the teacher's token and ids into prefs, so the fragment's requests
        // run as that user.
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = TeacherTodayPlanFragment.getInstence();
        // commitNow attaches the fragment synchronously, so getView() is non-null as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private RecyclerView listView() {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private List<String> rows() {
        return TestSupport.texts(listView());
    }

    /** Runs the plan screen the tab started with the given text and time, and submits it. */
    private AddTodayPlanActivity submit(String plan, String time) {
        // Takes the intent off Robolectric's started list, so each call consumes exactly one
        // started screen.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AddTodayPlanActivity.class.getName(), started.getComponent().getClassName());
        AddTodayPlanActivity add = Robolectric.buildActivity(AddTodayPlanActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.input_plan_content)).setText(plan);
        if (time != null) {
            ((TextView) add.findViewById(R.id.time_tv)).setText(time);
        }
        // Clearing old toasts means only a toast from this commit can end the wait below.
        ShadowToast.reset();
        add.findViewById(R.id.tv_commit).performClick();
        // Ends on whichever comes first: the screen finishing (plan accepted) or a toast (plan
        // refused).
        TestSupport.waitFor(() -> add.isFinishing() || ShadowToast.getLatestToast() != null);
        return add;
    }

    private TextView statusOf(String plan) {
        // rows() flattens every TextView in layout order, and the division by 3 takes each row to
        // show content, time and status in that order. For example, a plan text at index 6 maps to
        // adapter position 2.
        return listView().findViewHolderForAdapterPosition(rows().indexOf(plan) / 3).itemView.findViewById(R.id.tv_status);
    }

    @Test
    public void planAddedShowsAndMarkingItDoneChangesItsState() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        fragment.getView().findViewById(R.id.iv_right).performClick();
        submit("备课：三年级数学", today + " 09:00");
        TestSupport.waitFor(() -> rows().contains("备课：三年级数学"));
        assertEquals(today + " 09:00", rows().get(rows().indexOf("备课：三年级数学") + 1));
        assertEquals("完成", statusOf("备课：三年级数学").getText().toString());

        statusOf("备课：三年级数学").performClick();
        TestSupport.waitFor(() -> "已完成".equals(statusOf("备课：三年级数学").getText().toString()));
    }

    @Test
    public void tappingAPlanEditsIt() {
        fragment.getView().findViewById(R.id.iv_right).performClick();
        submit("家访", null);
        TestSupport.waitFor(() -> rows().contains("家访"));

        listView().findViewHolderForAdapterPosition(rows().indexOf("家访") / 3).itemView.performClick();
        // Peeking leaves the intent on the list, so submit() can still take it with
        // getNextStartedActivity.
        Intent edit = shadowOf(host).peekNextStartedActivity();
        assertEquals("家访", edit.getStringExtra("content"));
        submit("家访：赵小明", null);
        // Also waiting for the old text to disappear shows that the edit replaced the plan rather
        // than adding a second one.
        TestSupport.waitFor(() -> rows().contains("家访：赵小明") && !rows().contains("家访"));
    }

    @Test
    public void emptyPlanIsRefusedAndTheScreenStays() {
        fragment.getView().findViewById(R.id.iv_right).performClick();
        AddTodayPlanActivity add = submit("", null);
        assertFalse(add.isFinishing());
        assertEquals("请输入计划内容", ShadowToast.getTextOfLatestToast());
    }
}
