/*
 * Covers the headmaster's attendance rule (workdays plus a work-time range picked on a second
 * screen), a teacher's on- and off-duty punches, and the headmaster's teacher list, which opens
 * monthly web reports. Screens are opened through open(), which records each controller so
 * destroy() can tear them down after the test once the main looper has idled. Time ranges are set
 * through pick(), which walks the picker dialog's views to reach its confirm button and its hour
 * and minute wheels. Where a screen links to a web page, the test fetches the URL itself and
 * checks that the page contains what the app showed.
 */
package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.common.PrefsUtil;
import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.AttendanceTimeSetActivity;
import com.yd.dscx.activity.teacher.TeacherAttendanceListActivity;
import com.yd.dscx.activity.teacher.home.ClockInActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TeacherModel;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The school's attendance rule, a teacher's clock-in and the teachers' monthly reports. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * These are the controllers opened through open() in the current test; destroy() ends each one
     * after the test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    @After
    public void destroy() {
        // Runs ButterKnife's click re-enabling before the looper is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        // Each recorded screen is destroyed after the looper has idled.
        for (ActivityController<?> c : built) {
            c.destroy();
        }
    }

    /**
     * The controller is recorded before setup so destroy() covers it. intent may be null for
     * screens that need no extras.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        built.add(c);
        return c.setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean[] selected(RecyclerView week) {
        // The result is discarded; the call comes before holders are looked up by position, and
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        TestSupport.texts(week);
        boolean[] on = new boolean[week.getAdapter().getItemCount()];
        for (int i = 0; i < on.length; i++) {
            // A day counts as on when its tv_week view is selected. There is one entry per adapter
            // row, and seven are asserted below.
            on[i] = week.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_week).isSelected();
        }
        return on;
    }

    private static void tap(RecyclerView week, int day) {
        TestSupport.texts(week);
        // Tapping a day toggles its selection.
        week.findViewHolderForAdapterPosition(day).itemView.performClick();
    }

    /** Opens the time picker behind a row and confirms hour and minute. */
    private static void pick(Activity screen, int rowId, int hour, int minute) {
        screen.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        // Collects every NumberPicker and TextView in the dialog, in depth-first tree order.
        find(dialog.getWindow().getDecorView(), found);
        // The bar's 确定 comes first, then the hour and minute wheels.
        found.removeIf(w -> !(w instanceof NumberPicker) && !"确定".contentEquals(((TextView) w).getText()));
        ((NumberPicker) found.get(1)).setValue(hour);
        ((NumberPicker) found.get(2)).setValue(minute);
        // The confirm click comes only after both wheels are set, so the dialog reports the new
        // hour and minute.
        found.get(0).performClick();
    }

    private static void find(View v, List<View> found) {
        // The NumberPicker check comes before the ViewGroup branch, so a wheel is collected whole
        // and its inner views are never visited.
        if (v instanceof NumberPicker || v instanceof TextView) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    private AttendanceSetActivity openRule() {
        TestSupport.signIn("headmaster");
        AttendanceSetActivity set = open(AttendanceSetActivity.class, null);
        // The time row shows a ":" only once the rule has loaded from the server.
        TestSupport.waitFor(() -> text(set, R.id.tv_time).contains(":"));
        return set;
    }

    private AttendanceTimeSetActivity openTimes(AttendanceSetActivity set) {
        set.findViewById(R.id.tv_time).performClick();
        // The time row starts AttendanceTimeSetActivity, and it is built from that recorded
        // intent.
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(AttendanceTimeSetActivity.class.getName(), started.getComponent().getClassName());
        return open(AttendanceTimeSetActivity.class, started);
    }

    private static String get(String url) throws Exception {
        // try-with-resources closes the stream. readAllBytes reads the whole body, which is
        // decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void savedRuleIsWhatTheScreenShowsWhenReopened() {
        AttendanceSetActivity set = openRule();
        RecyclerView week = set.findViewById(R.id.rv_week);
        // The test starts from whatever rule the server holds and flips days 0 and 5, so the saved
        // rule differs from the loaded one whatever it was.
        boolean[] want = selected(week);
        assertEquals(7, want.length);
        want[0] = !want[0];
        want[5] = !want[5];
        tap(week, 0);
        tap(week, 5);

        AttendanceTimeSetActivity time = openTimes(set);
        // The time screen opens with the current range split into begin and end, which joined with
        // "-" give the rule screen's text.
        assertEquals(text(set, R.id.tv_time), text(time, R.id.gotowork_begin_tv) + "-" + text(time, R.id.gotowork_end_tv));
        pick(time, R.id.start_rela, 8, 30);
        pick(time, R.id.end_rela, 17, 45);
        time.findViewById(R.id.tv_right).performClick();
        // Confirming hands the range back to the rule screen as zero-padded start-end, so 8,30 and
        // 17,45 show as "08:30-17:45".
        TestSupport.waitFor(() -> "08:30-17:45".equals(text(set, R.id.tv_time)));
        assertTrue(time.isFinishing());

        ShadowToast.reset();
        set.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Reopening reloads the rule from the server, so matching times and days show that the
        // save stored them.
        AttendanceSetActivity again = openRule();
        assertEquals("08:30-17:45", text(again, R.id.tv_time));
        assertArrayEquals(want, selected(again.findViewById(R.id.rv_week)));
    }

    @Test
    public void anEndNotAfterTheStartIsRefused() {
        AttendanceSetActivity set = openRule();
        String before = text(set, R.id.tv_time);
        AttendanceTimeSetActivity time = openTimes(set);
        pick(time, R.id.start_rela, 9, 0);
        pick(time, R.id.end_rela, 8, 59);
        ShadowToast.reset();
        time.findViewById(R.id.tv_right).performClick();
        // An end of 8:59 against a start of 9:00 is refused.
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());

        pick(time, R.id.end_rela, 9, 0);
        time.findViewById(R.id.tv_right).performClick();
        // Equal start and end times are refused with their own message.
        assertEquals("不能选择相同的时间", ShadowToast.getTextOfLatestToast());
        // Idling runs any posted work, so a delayed finish would already show in isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(time.isFinishing());
        assertEquals(before, text(set, R.id.tv_time));
    }

    @Test
    public void aRuleWithoutWorkdaysIsNotSaved() {
        AttendanceSetActivity set = openRule();
        RecyclerView week = set.findViewById(R.id.rv_week);
        boolean[] on = selected(week);
        // Clears every selected day so that the saved rule would have no workdays.
        for (int i = 0; i < on.length; i++) {
            if (on[i]) {
                tap(week, i);
            }
        }
        ShadowToast.reset();
        set.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请选择考勤日期", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
    }

    @Test
    public void aTeacherClocksInAndOut() throws Exception {
        TestSupport.signIn("teacher");
        ClockInActivity clock = open(ClockInActivity.class, null);
        // tv_tima is filled once the punch state has loaded.
        TestSupport.waitFor(() -> !text(clock, R.id.tv_tima).isEmpty());
        View on = clock.findViewById(R.id.tv_sbdk);
        View off = clock.findViewById(R.id.tv_xbdk);
        if (on.getVisibility() == View.VISIBLE) {
            // Before the rule's off-work time: the on-duty punch is due.
            assertEquals(View.GONE, off.getVisibility());
            on.performClick();
            TestSupport.waitFor(() -> off.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, on.getVisibility());
            assertTrue(text(clock, R.id.tv_sbsj).matches("打卡时间：\\d\\d:\\d\\d"));
        } else {
            // Past it without an on-duty punch: that one is missed, the off-duty one is due.
            assertEquals("缺卡", text(clock, R.id.tv_sbsj));
        }
        // The on-duty text is kept from whichever branch ran, to compare with the reopened screen.
        String sbsj = text(clock, R.id.tv_sbsj);
        off.performClick();
        // After the off-duty punch both punch buttons are hidden.
        TestSupport.waitFor(() -> off.getVisibility() == View.GONE);
        assertEquals(View.GONE, on.getVisibility());
        assertTrue(text(clock, R.id.tv_xbsj).matches("打卡时间：\\d\\d:\\d\\d"));

        // A fresh screen reloads from the server. It shows the same on-duty time and no punch
        // buttons, so the punches were stored.
        ClockInActivity again = open(ClockInActivity.class, null);
        TestSupport.waitFor(() -> !text(again, R.id.tv_tima).isEmpty());
        assertEquals(sbsj, text(again, R.id.tv_sbsj));
        assertEquals(View.GONE, again.findViewById(R.id.tv_sbdk).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_xbdk).getVisibility());

        again.findViewById(R.id.tv_right).performClick();
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("/home/clock_in/index?token="));
        // substring(5) drops the five-character "打卡时间：" prefix, leaving the HH:MM that the report
        // page must contain.
        assertTrue(get(url).contains(text(again, R.id.tv_xbsj).substring(5)));
    }

    @Test
    public void aTeacherRowOpensTheirMonthlyReport() throws Exception {
        TestSupport.signIn("headmaster");
        TeacherAttendanceListActivity list = open(TeacherAttendanceListActivity.class, null);
        ViewPager pager = list.findViewById(R.id.viewPager);
        // The pager has no adapter until its data loads; the list must then have three tabs.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("主班老师", pager.getAdapter().getPageTitle(0).toString());
        // The first fragment belongs to the first tab, the one titled 主班老师.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains("李老师"));

        for (int i = 0; i < rows.getChildCount(); i++) {
            // texts gives four strings per row in child order, so row i covers entries 4i to 4i+3;
            // for example, row 1 is entries 4 to 7.
            if (TestSupport.texts(rows).subList(4 * i, 4 * i + 4).contains("李老师")) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals("老师考勤月报", web.getStringExtra("title"));
        String url = web.getStringExtra("url");
        // The report URL for the matched row ends with uid=2.
        assertTrue(url, url.endsWith("/home/clock_in/index?uid=2"));
        assertTrue(get(url).contains("李老师"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTabShownAgainAfterLoadingMoreListsEachTeacherOnce() throws Exception {
        TestSupport.signIn("headmaster");
        Context app = RuntimeEnvironment.getApplication();
        // TestSupport.call runs the API call with its callback a and returns the result. The new
        // school's id, from the response's data object, is stored as "school_id" before the
        // teachers are added and the list opened.
        JSONObject school = (JSONObject) TestSupport.call(a -> APIManager.getInstance().addSchool(app, "", "东城校区", "北京市", "北京市", "东城区", "东四1号", a));
        PrefsUtil.setString(app, "school_id", school.getJSONObject("data").getString("id"));
        // Eleven teachers are one more than a first page of ten, so loading more should add
        // exactly one row.
        for (int i = 1; i <= 11; i++) {
            String n = String.valueOf(i);
            TestSupport.call(a -> APIManager.getInstance().addTeacher(app, "", "东城老师" + n, "1", "1", "1391000000" + n, "dongcheng" + n, a));
        }
        TeacherAttendanceListActivity list = open(TeacherAttendanceListActivity.class, null);
        ViewPager pager = list.findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        View tab = list.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The next page is loaded through TestSupport.loadMoreFailingOnce; afterwards the tab must
        // hold all eleven teachers.
        TestSupport.loadMoreFailingOnce(tab.findViewById(R.id.refreshLayout), rows);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 11);

        // The last opened controller is the list. Pausing and resuming it makes the tab reload,
        // and the wait ends once the row count moves away from 11.
        built.get(built.size() - 1).pause().resume();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() != 11);
        List<String> names = new ArrayList<>();
        for (TeacherModel teacher : ((CommonAdapter<TeacherModel>) rows.getAdapter()).getDatas()) {
            names.add(teacher.getUsername());
        }
        // Any duplicate username makes the set smaller than the list.
        assertEquals(names.size(), new HashSet<>(names).size());
    }
}
