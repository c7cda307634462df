/*
 * Robolectric tests of the class list and the class page, built on the screen helpers of
 * ClassScreens. The headmaster test adds a class through the form the list starts, hands the
 * form's result back to the list, enrols a student through the API, then renames the class and
 * tries to delete it. The pick-mode test checks that the list returns the tapped class as a
 * result. The teacher test searches a class's students and opens each tile of the class page in
 * turn.
 */
package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.teacher.home.AddGoodsStudentHabitActivity;
import com.yd.dscx.activity.teacher.home.CoachingProcessActivity;
import com.yd.dscx.activity.teacher.home.QuestionnaireListActivity;
import com.yd.dscx.activity.teacher.home.TeacherWorkManagerActivity;
import com.yd.dscx.model.ClassModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest extends ClassScreens {

    /** Runs the class form the list started, lets it act on the click, and hands its result back. */
    private AddClassActivity form(ClassListActivity list, String name, int clickId) {
        // The same intent is later passed to receiveResult, so the list gets the answer to the
        // request it actually made.
        Intent intent = started(list);
        AddClassActivity form = open(AddClassActivity.class, intent);
        if (name != null) {
            type(form, R.id.et_name, name);
        }
        // The toast is cleared first so the wait below only sees a toast raised by this click: a
        // form that saves finishes, a refused one stays open with a toast.
        ShadowToast.reset();
        form.findViewById(clickId).performClick();
        TestSupport.waitFor(() -> form.isFinishing() || ShadowToast.getLatestToast() != null);
        // Only a finished form has a result to deliver; a refused form is returned still open, and
        // callers check isFinishing.
        if (form.isFinishing()) {
            shadowOf(list).receiveResult(intent, shadowOf(form).getResultCode(), new Intent());
        }
        return form;
    }

    /**
     * Taps the edit icon inside the row, not the row itself; tapping the row opens the class page
     * instead (see classPage).
     */
    private void editIcon(ClassListActivity list, String title) {
        row(list.findViewById(R.id.recyclerView), list.mList, c -> c.getTitle().equals(title)).findViewById(R.id.iv_bj).performClick();
    }

    @Test
    public void classAddedWithATeacherShowsInTheListAndItsPageShowsTeachersAndStudents() {
        TestSupport.signIn("headmaster");
        ClassListActivity list = classList();
        list.findViewById(R.id.iv_right).performClick();
        Intent intent = started(list);
        AddClassActivity add = open(AddClassActivity.class, intent);
        // The same form serves adding and editing; its title tells the two modes apart.
        assertEquals("添加班级", text(add, R.id.tv_title));
        type(add, R.id.et_name, "三年级2班");
        // Index 0 of the teacher picker is expected to be 李老师, shown below as the head teacher.
        choose(add, R.id.tv_add_teacher, 0);
        assertEquals("[主班老师-李老师]", texts(add, R.id.rv_teacher).toString());
        add.findViewById(R.id.tv_save).performClick();
        TestSupport.waitFor(add::isFinishing);
        // Without this result the list would not see the new class; the title then shows the
        // student count in brackets, here 0.
        shadowOf(list).receiveResult(intent, shadowOf(add).getResultCode(), new Intent());
        TestSupport.waitFor(() -> texts(list, R.id.recyclerView).contains("三年级2班(0)"));
        assertTrue(texts(list, R.id.recyclerView).contains("主班老师：李老师"));

        // Enrolling goes through the API, so the list only shows the new count, (1), after a pull
        // to refresh.
        enrol("卫小南", "三年级2班");
        TestSupport.pull((SwipeRefreshLayout) list.findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> texts(list, R.id.recyclerView).contains("三年级2班(1)"));
        // classPage waits until the page holds as many students as the API reports for the class,
        // here 1.
        ClassManageActivity page = classPage(list, "三年级2班");
        // The headmaster's class page hides lsView, while the teacher's page in the last test
        // hides xz_view instead.
        assertEquals(View.GONE, page.findViewById(R.id.lsView).getVisibility());
        assertEquals("三年级2班", text(page, R.id.tv_class_new_name));
        assertEquals("共1人", text(page, R.id.tv_num_new));
        assertTrue(texts(page, R.id.rv_teacher_new).contains("李老师"));
        assertTrue(texts(page, R.id.rv_students).contains("卫小南"));

        editIcon(list, "三年级2班");
        assertEquals("编辑班级", text(form(list, "三年级3班", R.id.tv_save), R.id.tv_title));
        TestSupport.waitFor(() -> texts(list, R.id.recyclerView).contains("三年级3班(1)"));
        editIcon(list, "三年级3班");
        // A null name leaves the field as loaded; iv_right on the edit form deletes, which is
        // refused because the class still has a student, so no result goes back.
        AddClassActivity del = form(list, null, R.id.iv_right);
        assertEquals("班级内还有学生，不能删除", ShadowToast.getTextOfLatestToast());
        assertFalse(del.isFinishing());
    }

    @Test
    public void pickModeHandsTheTappedClassBack() {
        TestSupport.signIn("teacher");
        ClassListActivity pick = open(ClassListActivity.class, new Intent().putExtra("type", "1"));
        TestSupport.waitFor(() -> !pick.mList.isEmpty());
        assertEquals(View.GONE, pick.findViewById(R.id.iv_right).getVisibility());
        // A predicate that is always true selects position 0, which is compared with mList.get(0)
        // below.
        row(pick.findViewById(R.id.recyclerView), pick.mList, c -> true).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(10, shadowOf(pick).getResultCode());
        ClassModel picked = shadowOf(pick).getResultIntent().getParcelableExtra("ClassModel");
        assertEquals(pick.mList.get(0).getTitle(), picked.getTitle());
    }

    @Test
    public void teachersClassPageSearchesItsStudentsAndOpensItsTiles() {
        TestSupport.signIn("teacher");
        enrol("蒋小松", "五年级1班");
        enrol("沈小柏", "五年级1班");
        ClassManageActivity page = classPage("五年级1班");
        assertEquals(View.GONE, page.findViewById(R.id.xz_view).getVisibility());
        assertEquals("五年级1班", text(page, R.id.tv_class_name));
        // On the teacher's page iv_right reveals the search field.
        page.findViewById(R.id.iv_right).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_search).getVisibility());
        type(page, R.id.et_search, "蒋");
        ((EditText) page.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> page.mList.size() == 1);
        assertTrue(texts(page, R.id.rv_students).contains("蒋小松"));
        // Clearing the field alone does not bring the other student back; the pull to refresh
        // reloads both.
        type(page, R.id.et_search, "");
        TestSupport.pull((SwipeRefreshLayout) page.findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> page.mList.size() == 2);

        // Tiles and screens are paired by index; opens also checks that each started screen does
        // not finish at once.
        int[] tiles = {R.id.tv_wjdc, R.id.tv_fdlc, R.id.tv_zygl, R.id.tv_xbxg};
        Class<?>[] screens = {QuestionnaireListActivity.class, CoachingProcessActivity.class,
                TeacherWorkManagerActivity.class, AddGoodsStudentHabitActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], opens(page, tiles[i]));
        }
    }
}
