/*
 * Robolectric tests drive CoachingProcessActivity and its choosing and sorting screens against the
 * server that TestSupport.start() brings up once for the class, signed in as a teacher before each
 * test. Every activity is built through run(), which keeps its controller in opened so close() can
 * take all of them down after the test. row and column read the step list by adapter position,
 * menu opens the 设置 popup, choose and save carry a selection to the setting screen and its result
 * back, and setSteps writes a class's steps straight to the server. Most tests use their own class
 * id so the steps they seed do not reach other tests; two share class "1".
 */
package com.yd.dscx.activity.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.TcSetCoachBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoachingProcessTest {

    /**
     * Controllers of the activities run() built during the current test, in the order built;
     * close() tears each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // This runs once per class rather than per test, so data written to the server by one test
        // can still be there in a later one.
        TestSupport.start();
    }

    @Before
    public void signIn() {
        // aParentChoosesTheStepsOfTheChildsClass signs in again as a parent on top of this.
        TestSupport.signIn("teacher");
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Takes each activity through the rest of its lifecycle so none stays resumed, with a
            // step possibly counting, into the next test.
            c.pause().stop().destroy();
        }
    }

    /** The class page opens the process with the class id, as ClassManageActivity does. */
    private CoachingProcessActivity open(String cid) {
        return run(CoachingProcessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoachingProcessActivity.class).putExtra("id", cid));
    }

    private <T extends android.app.Activity> T run(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so its first list request
        // has already been sent when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The texts of one view id, row by row. */
    private static List<String> column(RecyclerView list, int id) {
        // texts is called only for what it does to the list; the texts it returns are dropped, and
        // the rows are read afterwards by adapter position.
        TestSupport.texts(list);
        List<String> out = new ArrayList<>();
        // Every adapter position needs a bound holder here, because
        // findViewHolderForAdapterPosition gives null for a position without one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, int position) {
        TestSupport.texts(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView steps(CoachingProcessActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Taps 设置 and then one entry of its menu. */
    private static void menu(CoachingProcessActivity a, int entry) {
        a.findViewById(R.id.tv_right).performClick();
        // The popup is read from the latest popup window the application recorded, so the click
        // above must open it first; entry 0 leads to the setting screen and entry 1 to the sorting
        // screen.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row((RecyclerView) content.findViewById(R.id.rv_list), entry).performClick();
    }

    private static View listRow(ListView list, int position) {
        // A ListView creates no children until measured and laid out; getChildAt then counts from
        // the first visible row, which is position 0 while the list is unscrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(position);
    }

    /**
     * Depth-first search of a view tree for its first NumberPicker, giving null when there is
     * none.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof test is part of the loop condition, so a view that is not a group skips
        // the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens 选择流程 from the menu and taps the named steps there. */
    private CoachingProcessSettingActivity choose(CoachingProcessActivity a, String... names) {
        menu(a, 0);
        // Entry 0 starts the setting screen for a result with request code 10.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        CoachingProcessSettingActivity setting = run(CoachingProcessSettingActivity.class, started.intent);
        RecyclerView choices = setting.findViewById(R.id.recyclerView);
        // Steps are found by name, so all five catalog rows must be loaded first; a missing name
        // gives index -1 and row() fails.
        TestSupport.waitFor(() -> column(choices, R.id.tv_name).size() == 5);
        for (String name : names) {
            // A click toggles a step: an already ticked one is unticked, as
            // aParentChoosesTheStepsOfTheChildsClass shows when it taps 预习新课.
            row(choices, column(choices, R.id.tv_name).indexOf(name)).performClick();
        }
        return setting;
    }

    /** Saves the setting screen and hands its result back to the process. */
    private static void save(CoachingProcessActivity a, CoachingProcessSettingActivity setting) {
        setting.findViewById(R.id.tv_right).performClick();
        // The setting screen finishes only once its save has been answered.
        TestSupport.waitFor(setting::isFinishing);
        // setting.getIntent() is the very intent that was started for a result, which
        // receiveResult needs to find the request code; no result data is passed, only the code.
        shadowOf(a).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
    }

    /** Gives the class these catalog steps, in this order, through the server. */
    private static void setSteps(String cid, String... coachIds) {
        // Each bean carries only a catalog id, and the list order becomes the step order: "5","4"
        // gives 整理书包 then 阅读打卡.
        List<TcSetCoachBean> beans = new ArrayList<>();
        for (String id : coachIds) {
            TcSetCoachBean bean = new TcSetCoachBean();
            bean.setId(id);
            beans.add(bean);
        }
        // TestSupport.call hands the lambda a callback b for the request.
        TestSupport.call(b -> APIManager.getInstance().TeacherSetTime(RuntimeEnvironment.getApplication(), cid, beans, b));
    }

    /** 整理书包 (not timed) first, then 阅读打卡 (00:05:00). */
    private CoachingProcessActivity untimedFirst(String cid) {
        setSteps(cid, "5", "4");
        CoachingProcessActivity a = open(cid);
        // Waiting on both names in order proves the seeded steps, not an empty or stale list, are
        // shown.
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).equals(Arrays.asList("整理书包", "阅读打卡")));
        return a;
    }

    @Test
    public void anUntimedFirstStepTappedWhileNothingCountsAsksNothing() {
        CoachingProcessActivity a = untimedFirst("74");
        Dialog before = ShadowDialog.getLatestDialog();
        // Row 0 is the untimed step, and no step has been started.
        row(steps(a), 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The same latest dialog before and after means the tap opened no dialog at all.
        assertSame(before, ShadowDialog.getLatestDialog());
        // With nothing counting, back closes the screen at once, unlike
        // leavingWhileAStepCountsAsksFirstAndReportsNothing.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void confirmingTheLastTimedStepStopsTheCount() {
        CoachingProcessActivity a = untimedFirst("75");
        // tv_ks on row 1 starts the timed step counting; idleFor then advances the paused main
        // looper by two seconds of posted work.
        row(steps(a), 1).findViewById(R.id.tv_ks).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tapping the counting row opens the confirm dialog whose tv_qr is clicked below.
        row(steps(a), 1).performClick();
        // The server answers only once the click has closed the dialog, as it would over a network.
        synchronized (TestSupport.store()) {
            ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_qr).performClick();
        }
        // The tests take tv_time turning main_color as the sign that a step is done.
        TestSupport.waitFor(() -> ((TextView) row(steps(a), 1).findViewById(R.id.tv_time)).getCurrentTextColor()
                == a.getResources().getColor(R.color.main_color));
        // Three more seconds let any counter still posted run before back is pressed; back then
        // finishing shows no step is counting any more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aStepRemovedWhileAnotherCountsLeavesTheScreenWorking() {
        CoachingProcessActivity a = untimedFirst("76");
        row(steps(a), 1).findViewById(R.id.tv_ks).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The setting screen opens with the current steps ticked, so tapping 整理书包 unticks it and
        // the save removes it while 阅读打卡 is counting.
        save(a, choose(a, "整理书包"));
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).equals(Arrays.asList("阅读打卡")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the removal the remaining step shows its start button again.
        assertEquals(View.VISIBLE, row(steps(a), 0).findViewById(R.id.tv_ks).getVisibility());
    }

    @Test
    public void chosenStepsShowInTheOrderSavedAfterReordering() {
        CoachingProcessActivity a = open("71");
        CoachingProcessSettingActivity setting = choose(a, "错题讲解", "预习新课", "阅读打卡");
        RecyclerView choices = setting.findViewById(R.id.recyclerView);
        // Catalog row 1 is one of the three steps just tapped, so it shows as ticked.
        assertTrue(row(choices, 1).findViewById(R.id.tv_name).isSelected());
        row(choices, 3).findViewById(R.id.tv_time).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Setting the wheel to 2 and confirming makes row 3 show 00:10:00, the time 阅读打卡 then
        // keeps after saving.
        wheel(picker.getWindow().getDecorView()).setValue(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "00:10:00".equals(column(choices, R.id.tv_time).get(3)));
        save(a, setting);
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).equals(Arrays.asList("错题讲解", "预习新课", "阅读打卡")));
        // The other two steps keep their catalog times of 15 and 20 minutes.
        assertEquals(Arrays.asList("00:15:00", "00:20:00", "00:10:00"), column(steps(a), R.id.tv_time));

        menu(a, 1);
        // Entry 1 starts the sorting screen with a plain start, not for a result.
        AuxiliaryProcessPequencingActivity sort = run(AuxiliaryProcessPequencingActivity.class, shadowOf(a).getNextStartedActivity());
        ListView list = sort.findViewById(R.id.rv_list);
        // Row 2 (阅读打卡) is tapped first, then moved up twice: from position 2 to 1, then from 1 to
        // 0.
        listRow(list, 2).performClick();
        listRow(list, 2).findViewById(R.id.up).performClick();
        listRow(list, 1).findViewById(R.id.up).performClick();
        // At the top the up button is disabled.
        assertFalse(listRow(list, 0).findViewById(R.id.up).isEnabled());
        sort.findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor(sort::isFinishing);
        // No result is handed back from the sorting screen; the test only waits for the process
        // list to show the new order.
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).equals(Arrays.asList("阅读打卡", "错题讲解", "预习新课")));

        // A step chosen after sorting is added after the sorted ones, and the first step can still
        // be started.
        save(a, choose(a, "检查作业"));
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).equals(Arrays.asList("阅读打卡", "错题讲解", "预习新课", "检查作业")));
        assertEquals(View.VISIBLE, row(steps(a), 0).findViewById(R.id.tv_ks).getVisibility());
    }

    @Test
    public void aParentChoosesTheStepsOfTheChildsClass() {
        TestSupport.signIn("parent");
        // A parent opens the screen with an empty id.
        CoachingProcessActivity a = open("");
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).size() == 3);
        CoachingProcessSettingActivity setting = choose(a);
        RecyclerView choices = setting.findViewById(R.id.recyclerView);
        List<String> names = column(choices, R.id.tv_name);
        List<String> ticked = new ArrayList<>();
        // Collects the ticked catalog steps in catalog order.
        for (int i = 0; i < names.size(); i++) {
            if (row(choices, i).findViewById(R.id.tv_name).isSelected()) {
                ticked.add(names.get(i));
            }
        }
        assertEquals(Arrays.asList("检查作业", "错题讲解", "预习新课"), ticked);
        row(choices, names.indexOf("预习新课")).performClick();
        row(choices, names.indexOf("阅读打卡")).performClick();
        // Cleared so the toast read after save comes from that save.
        ShadowToast.reset();
        save(a, setting);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The new list keeps the remaining ticked steps in order and adds 阅读打卡 at the end.
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).equals(Arrays.asList("检查作业", "错题讲解", "阅读打卡")));
    }

    @Test
    public void aStepStartedAndConfirmedShowsAsDone() {
        CoachingProcessActivity a = open("1");
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).size() == 3);
        assertEquals(View.VISIBLE, row(steps(a), 0).findViewById(R.id.tv_ks).getVisibility());
        row(steps(a), 0).findViewById(R.id.tv_ks).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String shown = column(steps(a), R.id.tv_time).get(0);
        // The count runs up from zero in seconds; after three idle seconds the pattern allows
        // 00:00:03 or one tick more.
        assertTrue(shown, shown.matches("00:00:0[34]"));

        row(steps(a), 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定本步骤已完成", ((TextView) dialog.getWindow().findViewById(R.id.textView55)).getText().toString());
        dialog.getWindow().findViewById(R.id.tv_qr).performClick();
        TestSupport.waitFor(() -> ((TextView) row(steps(a), 0).findViewById(R.id.tv_time)).getCurrentTextColor()
                == a.getResources().getColor(R.color.main_color));
        // Once confirmed, the shown time stops changing.
        assertEquals(shown, column(steps(a), R.id.tv_time).get(0));

        // A second screen on class "1" reads the elapsed time and done state back from the server:
        // step 0 can no longer be started, step 1 can.
        CoachingProcessActivity again = open("1");
        TestSupport.waitFor(() -> column(steps(again), R.id.tv_time).contains(shown));
        assertEquals(View.GONE, row(steps(again), 0).findViewById(R.id.tv_ks).getVisibility());
        assertEquals(View.VISIBLE, row(steps(again), 1).findViewById(R.id.tv_ks).getVisibility());
    }

    @Test
    public void leavingWhileAStepCountsAsksFirstAndReportsNothing() {
        CoachingProcessActivity a = open("1");
        TestSupport.waitFor(() -> column(steps(a), R.id.tv_name).size() == 3);
        int started = 0;
        // Earlier tests may have finished steps of class "1" on the shared server, so this looks
        // for the first step whose start button is still shown.
        while (row(steps(a), started).findViewById(R.id.tv_ks).getVisibility() != View.VISIBLE) {
            started++;
        }
        // The time shown before starting, to compare after reopening.
        String target = column(steps(a), R.id.tv_time).get(started);
        row(steps(a), started).findViewById(R.id.tv_ks).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.onBackPressed();
        // While a step counts, back does not close the screen but asks first.
        assertFalse(a.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前有流程未完成，是否完成", ((TextView) dialog.getWindow().findViewById(R.id.textView55)).getText().toString());
        // tv_qx closes the screen without completing the step.
        dialog.getWindow().findViewById(R.id.tv_qx).performClick();
        assertTrue(a.isFinishing());

        CoachingProcessActivity again = open("1");
        TestSupport.waitFor(() -> column(steps(again), R.id.tv_name).size() == 3);
        // The reopened screen shows the same time as before the start, so nothing was reported for
        // the abandoned count.
        assertEquals(target, column(steps(again), R.id.tv_time).get(started));
        // The new screen has nothing counting, so its back icon closes it at once.
        again.findViewById(R.id.iv_back).performClick();
        assertTrue(again.isFinishing());
    }
}
