/*
 * Drives the student detail page in Robolectric for headmaster and teacher accounts. It checks the
 * page's texts, which screen each tile opens, the call dialog, the result handed back by the back
 * arrow, and the edit, withdraw and transfer flows. Each test signs in first, then opens the
 * detail through detail(...), either by class title and student name or from a class page it
 * already opened. Flows that cross screens pass the Intent a screen started to open(...), which
 * builds the next screen. Tests that change a student enrol that student first.
 */
package com.yd.dscx.activity.headmaster.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yd.dscx.R;
import com.yd.dscx.TestSupport;
import com.yd.dscx.activity.headmaster.TransferActivity;
import com.yd.dscx.activity.parents.LearningDynamicTestActivity;
import com.yd.dscx.activity.parents.home.ParentsStudentNoduleDetailActivity;
import com.yd.dscx.activity.teacher.TaskListActivity;
import com.yd.dscx.activity.teacher.home.AddScoreStatisticsActivity;
import com.yd.dscx.activity.teacher.home.EditStudentInfoTeacherActivity;
import com.yd.dscx.activity.teacher.home.FaceDetectExpActivity;
import com.yd.dscx.activity.teacher.home.FirstStudentFilesActivity;
import com.yd.dscx.activity.teacher.home.ScoreStatisticsListActivity;
import com.yd.dscx.activity.teacher.home.StudentFileListActivity;
import com.yd.dscx.activity.teacher.home.StudentIntegralActivity;
import com.yd.dscx.activity.teacher.home.StudentNoduleListActivity;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.model.ClassModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentTest extends ClassScreens {

    @Test
    public void headmasterReachesEveryRecordAndCallsTheParent() {
        TestSupport.signIn("headmaster");
        StudentDetailActivity page = detail("一年级1班", "钱小红").get();
        assertEquals("钱小红 13800000011", text(page, R.id.tv_name));
        assertEquals("家长姓名：钱妈妈", text(page, R.id.tv_jzxm));
        assertTrue(texts(page, R.id.rv_teacher).contains("李老师"));
        // The record-entry tile tv_lrrl stays hidden for the headmaster, while the teacher test
        // below clicks it.
        assertEquals(View.GONE, page.findViewById(R.id.tv_lrrl).getVisibility());
        // tiles and screens are parallel arrays, so tiles[i] must open screens[i]; e.g. index 2,
        // tv_kq, must open BannerWebViewActivity. Adding a tile means adding its screen at the
        // same index.
        int[] tiles = {R.id.tv_zyqk, R.id.tv_fstj, R.id.tv_kq, R.id.tv_xsda, R.id.tv_mrxj, R.id.tv_jxgt,
                R.id.xxdlcs_tv1, R.id.tv_jf, R.id.xszx_tv, R.id.tv_bj};
        Class<?>[] screens = {TaskListActivity.class, ScoreStatisticsListActivity.class, BannerWebViewActivity.class,
                StudentFileListActivity.class, StudentNoduleListActivity.class, XzHomeSchoolCommuListActivity.class,
                LearningDynamicTestActivity.class, StudentIntegralActivity.class, TransferActivity.class,
                EditStudentInfoTeacherActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], opens(page, tiles[i]));
        }

        // Tapping the phone first shows a confirm dialog carrying the bare number, and no call
        // starts until that dialog's OK button is pressed.
        page.findViewById(R.id.tv_phone).performClick();
        idle();
        assertEquals("13800000011", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView55)).getText().toString());
        // CALL_PHONE is granted before OK is pressed, since starting ACTION_CALL needs that
        // permission; the started intent then carries a tel: URI built from the same number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent call = started(page);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000011", call.getDataString());
    }

    @Test
    public void theBackArrowHandsTheStudentsRowBackToTheClassPage() {
        TestSupport.signIn("headmaster");
        StudentDetailActivity page = detail("一年级1班", "钱小红").get();
        // The back arrow finishes the page with result code 10 and puts the "pos" extra it was
        // opened with into the result, which is how the class page's row is handed back.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(10, shadowOf(page).getResultCode());
        // The two defaults differ (-2 and -1), so the check fails if either intent lacks "pos",
        // instead of passing on two matching defaults.
        assertEquals(page.getIntent().getIntExtra("pos", -2), shadowOf(page).getResultIntent().getIntExtra("pos", -1));
    }

    @Test
    public void teacherReachesTheTeachersRecords() {
        TestSupport.signIn("teacher");
        enrol("陈小秋", "四年级1班");
        StudentDetailActivity page = detail("四年级1班", "陈小秋").get();
        // For a teacher the transfer and withdraw tiles are hidden and the tile set differs, e.g.
        // the score tile opens the add-score screen rather than the score list.
        assertEquals(View.GONE, page.findViewById(R.id.xszx_tv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ycxy_tv).getVisibility());
        int[] tiles = {R.id.tv_fstj, R.id.tv_mrxj, R.id.tv_lrrl, R.id.xxdlcs_tv};
        Class<?>[] screens = {AddScoreStatisticsActivity.class, ParentsStudentNoduleDetailActivity.class,
                FaceDetectExpActivity.class, LearningDynamicTestActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], opens(page, tiles[i]));
        }
        // The archive tile's screen is not started at once, so the test waits for a started intent
        // before reading it; that intent must name FirstStudentFilesActivity and carry the title
        // extra.
        page.findViewById(R.id.tv_jd).performClick();
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent archive = started(page);
        assertEquals(FirstStudentFilesActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals("入学建档", archive.getStringExtra("title"));
    }

    @Test
    public void editingAStudentShowsOnTheStudentPage() {
        TestSupport.signIn("teacher");
        enrol("褚小夏", "四年级1班");
        ActivityController<StudentDetailActivity> page = detail("四年级1班", "褚小夏");
        // The edit form opens from the tv_bj tile and arrives filled from the student record,
        // which the parent-field check confirms.
        page.get().findViewById(R.id.tv_bj).performClick();
        idle();
        EditStudentInfoTeacherActivity edit = open(EditStudentInfoTeacherActivity.class, started(page.get()));
        assertEquals("褚小夏家长", text(edit, R.id.et_parent));
        type(edit, R.id.et_name, "褚小霞");
        type(edit, R.id.et_remarks, "周五由爷爷接");
        edit.findViewById(R.id.tv_save).performClick();
        // Saving finishes the edit screen; the detail is then paused and resumed before the new
        // remark is awaited, and its name line must show the new name with the phone unchanged.
        TestSupport.waitFor(edit::isFinishing);
        page.pause().resume();
        TestSupport.waitFor(() -> text(page.get(), R.id.tv_bz).equals("备注：周五由爷爷接"));
        assertEquals("褚小霞 13900000500", text(page.get(), R.id.tv_name));
    }

    @Test
    public void withdrawingRemovesTheStudentFromItsClass() {
        TestSupport.signIn("headmaster");
        enrol("郑小北", "四年级1班");
        // The class page is opened first and the detail is opened from it, so the class list and
        // its head count can be checked after the withdraw.
        ClassManageActivity classPage = classPage("四年级1班");
        StudentDetailActivity page = detail(classPage, "郑小北").get();
        page.findViewById(R.id.ycxy_tv).performClick();
        idle();
        // Toasts are reset right before confirming, so the latest toast can only come from this
        // withdraw.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(page::isFinishing);
        assertEquals("退园成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> !texts(classPage, R.id.rv_students).contains("郑小北"));
        // The expected count text is rebuilt from the class model's count rather than a fixed
        // number, so it still holds when other tests have enrolled students in this class.
        String count = "共" + classModel("四年级1班").getCount() + "人";
        TestSupport.waitFor(() -> text(classPage, R.id.tv_num_new).equals(count));
    }

    @Test
    public void transferMovesTheStudentToTheOtherClass() {
        TestSupport.signIn("headmaster");
        enrol("韩小东", "四年级1班");
        // The target class must exist so the class list offers a second class to transfer into.
        ensureClass("四年级2班");
        ClassManageActivity from = classPage("四年级1班");
        StudentDetailActivity page = detail(from, "韩小东").get();
        page.findViewById(R.id.xszx_tv).performClick();
        idle();
        TransferActivity schools = open(TransferActivity.class, started(page));
        RecyclerView schoolRows = schools.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(schoolRows).contains("示例学校"));
        assertTrue(TestSupport.texts(schoolRows).contains("就读校区"));
        // The first school row is tapped, and it leads on to that school's class list.
        schoolRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TransferClassActivity classes = open(TransferClassActivity.class, started(schools));
        RecyclerView rows = classes.findViewById(R.id.rv_list);
        List<ClassModel> all = classes();
        // Class rows read as the title with the head count in brackets, and the row text right
        // after the current class is its current-class badge.
        String current = "四年级1班(" + classModel("四年级1班").getCount() + ")";
        TestSupport.waitFor(() -> TestSupport.texts(rows).contains(current));
        List<String> texts = TestSupport.texts(rows);
        assertEquals("就读班级", texts.get(texts.indexOf(current) + 1));
        // row(...) picks the target class out of the classes() list and clicks its row, which
        // opens a confirm dialog.
        row(rows, all, c -> c.getTitle().equals("四年级2班")).performClick();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(classes::isFinishing);
        assertEquals("转班成功", ShadowToast.getTextOfLatestToast());
        // A successful transfer finishes the class list, the school list and the detail together;
        // the student then leaves the source class list and appears in the target class's list.
        assertTrue(schools.isFinishing() && page.isFinishing());
        TestSupport.waitFor(() -> !texts(from, R.id.rv_students).contains("韩小东"));
        assertTrue(texts(classPage("四年级2班"), R.id.rv_students).contains("韩小东"));
    }
}
