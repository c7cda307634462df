/*
 * Tests the parent's home tab inside ParentsMainActivity. It checks the header for the chosen
 * child, the grid of tiles and where each tile and header link leads, the reduced grid when no
 * child is chosen, and picking a child from the popup. open(String) builds the main screen for a
 * stored student id and finds the home fragment. open(View) taps a view and reports which declared
 * screen it started. The main screen is destroyed after each test.
 */
package com.yd.dscx.fragment.parents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.MainScreensTest;
import com.yd.dscx.activity.ParentsMainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ParentsHomeTest {

    private ActivityController<ParentsMainActivity> main;
    /**
     * Set by open(String); it stays null if the main screen holds no ParentsHomeFragment.
     */
    private ParentsHomeFragment home;

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    private void open(String stId) {
        TestSupport.signIn("parent");
        // Written before the main screen is built, so the home tab starts out with this student
        // id.
        PrefsUtil.setString(RuntimeEnvironment.getApplication(), "st_id", stId);
        MainScreensTest.grantPermissions();
        MainScreensTest.enableClicks();
        main = Robolectric.buildActivity(ParentsMainActivity.class).setup();
        // The home tab is found by its type among the fragments the activity has added.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ParentsHomeFragment) {
                home = (ParentsHomeFragment) f;
            }
        }
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    private List<String> tiles() {
        return TestSupport.texts((RecyclerView) view(R.id.rv_list));
    }

    /** Taps the view and returns the screen it opened (class simple name), checking it is declared. */
    private String open(View v) {
        v.performClick();
        // Drains the main looper, so any work the click posted has run before the started Intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // resolveActivity returns null for a class that is not in the manifest; on a device that
        // start would throw instead of opening, so here it fails the test.
        assertTrue(next.getComponent() + " is not declared", main.get().getPackageManager().resolveActivity(next, 0) != null);
        // Strips everything up to the last dot, so p.q.StudyActivity becomes StudyActivity.
        return next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private String tile(String name) {
        RecyclerView grid = (RecyclerView) view(R.id.rv_list);
        // Each tile gives a single text, so the name's index is the adapter position itself.
        return open(grid.findViewHolderForAdapterPosition(tiles().indexOf(name)).itemView);
    }

    @Test
    public void theChildsHomeAndItsTilesOpenTheirScreens() {
        open("1");
        // Waiting on the institution line means the child's data has arrived before names and
        // tiles are checked.
        TestSupport.waitFor(() -> "机构名称：示例学校".equals(((TextView) view(R.id.tv_jzxm)).getText().toString()));
        assertEquals("赵小明", ((TextView) view(R.id.tv_name)).getText().toString());
        assertTrue(TestSupport.texts((RecyclerView) view(R.id.rv_teacher)).contains("李老师"));
        String[][] expected = {{"考勤", "BannerWebViewActivity"}, {"考试成绩", "ScoreStatisticsListActivity"},
                {"家长积分", "StudentIntegralActivity"}, {"家校沟通", "XzHomeSchoolCommuListActivity"},
                {"作业情况", "TaskListActivity"}, {"成长日志", "StudentNoduleListActivity"},
                {"学霸习惯", "GoodsStudentHabitActivity"}, {"调查问卷", "QuestionnaireListActivity"},
                {"学生档案", "StudentFileListActivity"}, {"意见反馈", "FeedBackListActivity"},
                {"学习动力测试", "LearningDynamicTestActivity"}, {"成长课堂", "StudyActivity"}};
        // The count check makes an extra or missing tile fail, not just a wrong target.
        assertEquals(expected.length, tiles().size());
        for (String[] t : expected) {
            assertEquals(t[0], t[1], tile(t[0]));
        }
        assertEquals("FacultyDisposeListActivity", open(view(R.id.ll_jxgt)));
        assertEquals("FacultyListActivity", open(view(R.id.tv_jxgt)));
        assertEquals("QuestionnaireListActivity", open(view(R.id.ll_dcwj)));
        assertEquals("MessageListActivity", open(view(R.id.message_click)));
    }

    @Test
    public void withoutAChildOnlyFourTilesShow() {
        // An id of 0 leaves the home tab with no child.
        open("0");
        assertEquals(Arrays.asList("家长积分", "学霸习惯", "成长课堂", "辅导流程"), tiles());
        assertEquals(View.GONE, view(R.id.cardview).getVisibility());
        assertEquals("CoachingProcessActivity", tile("辅导流程"));
    }

    @Test
    public void choosingAChildRewritesItsPrefsAndReloads() {
        open("1");
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.waitFor(() -> home.mList.size() == 1 && "赵小明".equals(((TextView) view(R.id.tv_name)).getText().toString()));
        // Blanked first, so the wait below can only pass once choosing the child writes them
        // again.
        PrefsUtil.setString(app, "student_name", "");
        PrefsUtil.setString(app, "school_name", "");
        view(R.id.tv_sel_school).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The child picker opens as a popup window, and Robolectric tracks the latest one on the
        // application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView children = pop.getContentView().findViewById(R.id.rv_list);
        // Each entry reads as the student name, a dash and the school name.
        assertEquals(Arrays.asList("赵小明-示例学校"), TestSupport.texts(children));
        children.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> "赵小明".equals(PrefsUtil.getString(app, "student_name")));
        assertEquals("示例学校", PrefsUtil.getString(app, "school_name"));
        assertEquals("1", PrefsUtil.getString(app, "st_id"));
        assertEquals("赵小明-示例学校", ((TextView) view(R.id.tv_sel_school)).getText().toString());
    }
}
