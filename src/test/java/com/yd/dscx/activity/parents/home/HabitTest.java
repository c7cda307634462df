/*
 * Robolectric tests for the good-habit screens: a parent setting habits for the child, a teacher
 * assigning them to a class, and a day's score being kept. Every activity is opened through
 * open(), which records its controller so the @After step can destroy it. Habits are chosen in
 * SelHabitActivity and handed back by replaying its result on the host's shadow. save() fills the
 * title, sets start and end dates through two date dialogs, taps save and returns the toast's
 * text. The main looper is idled after each click so posted work runs before the next assert.
 */
package com.yd.dscx.activity.parents.home;

import static com.yd.dscx.activity.teacher.home.QuestionnaireTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.teacher.home.AddGoodsStudentHabitActivity;
import com.yd.dscx.activity.teacher.home.CallSelClassListActivity;
import com.yd.dscx.activity.teacher.home.SelHabitActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HabitTest {
    /**
     * Controllers of the activities this test opened; an instance field, so each test starts with
     * an empty list.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.start();
    }

    /** The habit screens register with EventBus: destroy them. */
    @After
    public void destroy() {
        for (ActivityController<?> c : built) {
            c.destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume; a null intent is allowed, as
     * the parent form shows.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(Activity a, int id) {
        return TestSupport.texts((RecyclerView) a.findViewById(id));
    }

    /** Picks the habits in the picker the host started and hands them back. */
    private void pickHabits(Activity host, String... titles) {
        // The host must have started the picker for a result with request code 11, or the asserts
        // stop the test here.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelHabitActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(11, started.requestCode);
        SelHabitActivity sel = open(SelHabitActivity.class, started.intent);
        for (String title : titles) {
            // 学习习惯 holds the reading and homework habits, 生活习惯 the others.
            clickRow(sel.findViewById(R.id.rv_category), title.contains("阅读") || title.contains("作业") ? "学习习惯" : "生活习惯");
            // The category is clicked first so the habit list holds that category's titles when
            // the habit is clicked.
            clickRow(sel.findViewById(R.id.rv_habit), title);
        }
        // The picker's confirm entry sets its result and finishes.
        click(sel, R.id.tv_right);
        // Robolectric does not pass results between separately built activities, so the picker's
        // code and intent are handed to the host by hand.
        shadowOf(host).receiveResult(started.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }

    /** Fills the title and today as start and end, then saves; returns the toast. */
    private static String save(Activity form, String title) {
        ((EditText) form.findViewById(R.id.et_class)).setText(title);
        // Start and end are both today; the picker's month is zero-based, so March (3) is set as
        // 2.
        LocalDate today = LocalDate.now();
        for (int id : new int[]{R.id.tv_kssj, R.id.tv_jssj}) {
            click(form, id);
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
            dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared so the wait below sees only the toast from this save.
        ShadowToast.reset();
        click(form, R.id.tv_save);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void habitsSetForTheChildShowInTheListAndADaysScoreIsKept() {
        TestSupport.signIn("parent");
        GoodsStudentHabitActivity form = open(GoodsStudentHabitActivity.class, null);
        click(form, R.id.tv_add_teacher);
        // Two habits are picked; the second, at adapter position 1, is then removed with its
        // delete icon.
        pickHabits(form, "每天阅读20分钟", "早睡早起");
        assertEquals(List.of("每天阅读20分钟", "早睡早起"), texts(form, R.id.rv_teacher));
        RecyclerView habits = form.findViewById(R.id.rv_teacher);
        habits.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_del).performClick();
        assertEquals(List.of("每天阅读20分钟"), texts(form, R.id.rv_teacher));
        assertEquals("添加成功", save(form, "阅读打卡"));
        assertTrue(form.isFinishing());

        // The form's right-hand entry starts the habit list; its intent is taken from the shadow
        // and opened.
        click(form, R.id.tv_right);
        Intent listIntent = shadowOf(form).getNextStartedActivity();
        GoodsStudentHabitListActivity list = open(GoodsStudentHabitListActivity.class, listIntent);
        // Clicking the row starts the details screen; the list's texts also hold the habit titles
        // under each entry.
        clickRow(list.findViewById(R.id.recyclerView), "阅读打卡");
        assertTrue(TestSupport.texts(list.findViewById(R.id.recyclerView)).contains("每天阅读20分钟"));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        GoodsStudentHabitDetailsActivity details = open(GoodsStudentHabitDetailsActivity.class, detailIntent);
        // The habit runs today only, so the details must list today's date in ISO form, for
        // example 2024-03-05.
        TestSupport.waitFor(() -> texts(details, R.id.recyclerView).contains(LocalDate.now().toString()));

        // First entry, its nested day list, and the rating bar of that day's first student.
        RecyclerView days = ((RecyclerView) details.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_day);
        View stars = days.getChildAt(0).findViewById(R.id.scaleRatingBar);
        long now = SystemClock.uptimeMillis();
        // An up event at 70% of the bar's width and y 5; the test expects it to read as score 4.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        TestSupport.waitFor(() -> details.mList.get(0).getStudent_list().get(0).getScore() == 4);

        // Opening the same details again reads the score back from the server, so a 4 here means
        // it was stored.
        GoodsStudentHabitDetailsActivity again = open(GoodsStudentHabitDetailsActivity.class, detailIntent);
        TestSupport.waitFor(() -> again.mList.size() == 1);
        assertEquals(4, again.mList.get(0).getStudent_list().get(0).getScore());
    }

    @Test
    public void savingWithNoHabitChosenShowsTheRefusalAndStays() {
        TestSupport.signIn("parent");
        GoodsStudentHabitActivity form = open(GoodsStudentHabitActivity.class, null);
        // With no habit chosen, save must answer 请选择习惯 and the form must not finish.
        assertEquals("请选择习惯", save(form, "没有习惯"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theTeacherAssignsHabitsToTheClassAndTheParentSeesThem() {
        TestSupport.signIn("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGoodsStudentHabitActivity.class).putExtra("id", "1");
        AddGoodsStudentHabitActivity form = open(AddGoodsStudentHabitActivity.class, intent);
        // Class 1's students load into rv_student followed by the + 添加学生 entry.
        TestSupport.waitFor(() -> texts(form, R.id.rv_student).containsAll(List.of("赵小明", "+ 添加学生")));
        click(form, R.id.tv_add_teacher);
        pickHabits(form, "按时完成作业");
        assertEquals("添加成功", save(form, "作业习惯"));

        // Switching to the parent shows the class assignment in the parent's own list.
        TestSupport.signIn("parent");
        GoodsStudentHabitListActivity list = open(GoodsStudentHabitListActivity.class, null);
        TestSupport.waitFor(() -> texts(list, R.id.recyclerView).containsAll(List.of("作业习惯", "按时完成作业")));
    }

    @Test
    public void removingEveryStudentLeavesNoneToSendAndTheAddEntryPicksAClass() {
        TestSupport.signIn("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGoodsStudentHabitActivity.class).putExtra("id", "1");
        AddGoodsStudentHabitActivity form = open(AddGoodsStudentHabitActivity.class, intent);
        TestSupport.waitFor(() -> texts(form, R.id.rv_student).contains("赵小明"));
        RecyclerView students = form.findViewById(R.id.rv_student);
        // Students are deleted from position 0 until only one entry, the add entry, is left.
        while (texts(form, R.id.rv_student).size() > 1) {
            students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no student left, save must answer 请选择学生.
        assertEquals("请选择学生", save(form, "无人"));

        // The remaining add entry starts the class picker for a result with request code 10.
        students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CallSelClassListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);
    }
}
