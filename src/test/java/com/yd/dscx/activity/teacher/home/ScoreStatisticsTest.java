/*
 * Drives the score record screens end to end under Robolectric: a teacher fills in and saves a new
 * record, and the score list then opens it again for reading or editing. Helpers build each screen
 * from an Intent shaped like the one its launcher sends. They then block in loaded until the
 * record's subjects, its semester choices and its loading dialog have settled, so assertions never
 * read a half-filled form. Rows are read as flat text lists from TestSupport.texts and mapped back
 * to adapter positions. Each test signs in first, because the role decides what the list holds and
 * whether the record can be edited.
 */
package com.yd.dscx.activity.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.teacher.AddScoreStatisticsNewActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreStatisticsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test of the class, so every test shares whatever TestSupport.start
        // sets up.
        TestSupport.start();
    }

    /** A new record for student 1, opened as the student's page does for a teacher. */
    private static AddScoreStatisticsActivity newRecord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddScoreStatisticsActivity.class)
                .putExtra("st_id", "1").putExtra("id", "");
        return loaded(Robolectric.buildActivity(AddScoreStatisticsActivity.class, intent).setup().get());
    }

    /** Waits until the record screen has its subjects and its details (the loading dialog is gone). */
    private static <T extends Activity> T loaded(T screen) {
        Spinner semesters = screen.findViewById(R.id.sp_xqqk);
        // A hidden spinner is accepted without an adapter, since a screen may show the semester
        // elsewhere, as the parent's copy does in tv_xqqk.
        TestSupport.waitFor(() -> rows(screen, R.id.rv_xueke).contains("数学")
                && (semesters.getVisibility() != View.VISIBLE || semesters.getAdapter() != null)
                && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static List<String> rows(Activity screen, int list) {
        return TestSupport.texts((RecyclerView) screen.findViewById(list));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The score field of a subject's row. */
    private static EditText score(Activity screen, String subject) {
        RecyclerView list = screen.findViewById(R.id.rv_xueke);
        // Dividing the subject's index in the flat text list by 3 treats each row as three texts:
        // a subject at index 6 lies in row 2. A subject that is absent gives -1 / 3, which Java
        // rounds to 0, so row 0.
        int row = rows(screen, R.id.rv_xueke).indexOf(subject) / 3;
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_number);
    }

    private static ScoreStatisticsListActivity scoreList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreStatisticsListActivity.class).putExtra("id", "1");
        return Robolectric.buildActivity(ScoreStatisticsListActivity.class, intent).setup().get();
    }

    /** Taps the list's row with this title and opens the screen it started. */
    private static <T extends Activity> T open(ScoreStatisticsListActivity list, String title, Class<T> screen) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(rv).contains(title));
        // Uses the same three-texts-per-row mapping as score: the title's index divided by 3 picks
        // the row to click.
        rv.findViewHolderForAdapterPosition(TestSupport.texts(rv).indexOf(title) / 3).itemView.performClick();
        // The click only records the Intent under Robolectric. The next screen is then built from
        // that exact Intent, so it gets the extras the list chose.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return loaded(Robolectric.buildActivity(screen, started).setup().get());
    }

    @Test
    public void savedRecordShowsInTheListAndReadsBack() {
        TestSupport.signIn("teacher");
        AddScoreStatisticsActivity add = newRecord();
        ((EditText) add.findViewById(R.id.et_csmc)).setText("期中考试");
        score(add, "数学").setText("95");
        // Cleared just before the save, so the toast checked below can only come from this click.
        ShadowToast.reset();
        add.findViewById(R.id.tv_save).performClick();
        // The screen finishes once the save has gone through, so waiting on isFinishing blocks
        // until the reply has been handled.
        TestSupport.waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ScoreStatisticsListActivity list = scoreList();
        // For a teacher, a saved record reopened from the list lands in
        // AddScoreStatisticsNewActivity, not in the screen that created it.
        AddScoreStatisticsNewActivity record = open(list, "期中考试", AddScoreStatisticsNewActivity.class);
        assertEquals("期中考试", text(record, R.id.et_csmc));
        assertEquals("95", score(record, "数学").getText().toString());
        // No semester was picked before saving, so the record carries the spinner's preselected
        // semester, and the list row shows it too.
        assertEquals("2024-2025学年第一学期", ((Spinner) record.findViewById(R.id.sp_xqqk)).getSelectedItem());
        assertTrue(rows(list, R.id.recyclerView).contains("2024-2025学年第一学期"));
    }

    @Test
    public void parentOnlyReadsTheRecord() {
        TestSupport.signIn("teacher");
        AddScoreStatisticsActivity add = newRecord();
        ((EditText) add.findViewById(R.id.et_csmc)).setText("单元测验");
        score(add, "英语").setText("88");
        add.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(add::isFinishing);

        TestSupport.signIn("parent");
        // For a parent, the same row opens AddScoreStatisticsActivity instead.
        AddScoreStatisticsActivity record = open(scoreList(), "单元测验", AddScoreStatisticsActivity.class);
        assertEquals("88", score(record, "英语").getText().toString());
        // The save button is removed from the layout, not just disabled, so the check is for GONE.
        assertEquals(View.GONE, record.findViewById(R.id.tv_save).getVisibility());
        assertEquals("2024-2025学年第一学期", text(record, R.id.tv_xqqk));
    }

    @Test
    public void recordWithoutTitleIsRefusedAndTheScreenStays() {
        TestSupport.signIn("teacher");
        AddScoreStatisticsActivity add = newRecord();
        score(add, "语文").setText("90");
        ShadowToast.reset();
        add.findViewById(R.id.tv_save).performClick();
        // The refusal only shows a toast and does not finish the screen, so the wait ends on any
        // toast.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入测试名称", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(add.isFinishing());
    }
}
